/*
 * HTTP verbs a request can use; HttpTransport passes name() to OkHttp.
 */
package garteto.http;

public enum HttpMethod {

    GET,

    POST,

    PUT,

    DELETE
}
