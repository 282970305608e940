package b.b.d.b;

/**
 * Stand-in for the ad SDK's start-up callback.
 */
public interface InitCallback {
    void onSuccess();

    void onFail(String s);
}
