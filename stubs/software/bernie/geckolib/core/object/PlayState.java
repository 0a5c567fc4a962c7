// Stand-in for GeckoLib 4 (not the real library): whether a controller keeps playing.
package software.bernie.geckolib.core.object;

public enum PlayState { CONTINUE, STOP }
