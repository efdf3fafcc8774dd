/*
 * Callback interface reporting either a success payload or a failure code with description.
 */
package unnamed;

public interface MessageCallback {

    void onSuccess(Object data);

    void onFail(int code, String desc);
}
