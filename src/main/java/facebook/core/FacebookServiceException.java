package facebook.core;

/*
 * Errore generico eseguendo una richiesta verso i servizi di Facebook.
 * Contiene il dettaglio reso dallo stesso Facebook.
 */
public class FacebookServiceException extends FacebookException {

    private final com.facebook.FacebookRequestError requestError;

    /**
     * Mantiene il riferimento al request error di FB.
     * @param requestError Errore reso da Facebook.
     * @param message Messaggio dell'eccezione.
     */
    public FacebookServiceException(com.facebook.FacebookRequestError requestError, String message) {
        // The single-String super constructor may pass this message to ErrorLogger.
        super(message);
        this.requestError = requestError;
    }


    @Override
    public final String toString() {
        // Requires a non-null requestError. Shows requestError.f() as the message, not the message
        // given to super.
        return "{FacebookServiceException: " +
                        "httpResponseCode: " + this.requestError.getRequestStatusCode() +
                        ", facebookErrorCode: " + this.requestError.getErrorCode() +
                        ", facebookErrorType: " + this.requestError.getErrorType() +
                        ", message: " + this.requestError.getErrorMessage() + "}";
    }
    
}
