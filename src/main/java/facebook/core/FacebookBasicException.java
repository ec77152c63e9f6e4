package facebook.core;

/*
 * Basica eccezione nella gestione delle interazioni con Facebook.
 */
public class FacebookBasicException extends FacebookException {

    public FacebookBasicException(String message) {
        // Uses the reporting constructor, so a non-null message may reach ErrorLogger.saveError.
        super(message);
    }
    
}
