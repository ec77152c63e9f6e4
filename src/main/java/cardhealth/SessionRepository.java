package cardhealth;

/**
 * Names what the session repository (id -1 of RepositoryRegistry, SessionDataRepository) holds.
 */
public interface SessionRepository {

    /**
     * One session entry: a value kept under its key for the life of the process.
     */
    class SessionData {
        private String key;

        private Object value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
