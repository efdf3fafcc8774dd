/*
 * Holds the IM answer code that counts as a keep-alive success.
 */
package unnamed;

public class ImErrorCodes {

    /**
     * The stub TIMManager answers with this code once login has happened.
     */
    public static final int keepAliveSuccessCode = 20003;
}
