package b.b.d.b;

/**
 * Stand-in for the ad SDK's ad description (the SDK can't be had here); no ad ever loads, so none
 * is described.
 */
public class AdInfo {
}
