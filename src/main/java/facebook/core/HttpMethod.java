/*
 * Three HTTP verbs, GET, POST and DELETE, as named constants.
 */
package facebook.core;

public enum HttpMethod {
    GET,
    POST,
    DELETE;


}
