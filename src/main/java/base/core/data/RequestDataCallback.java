package base.core.data;

/**
 * Receives the answer of a request on the main thread; null when the request failed.
 */
public class RequestDataCallback<T> {
    public void dataCallback(T obj) {
    }
}
