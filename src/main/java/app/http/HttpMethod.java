package app.http;

/**
 * 请求方式
 */
public enum HttpMethod {
    /**
     * POST
     */
    POST,
    /**
     * GET
     */
    GET,
    /**
     * POST JSON
     */
    POSTJSON;
}
