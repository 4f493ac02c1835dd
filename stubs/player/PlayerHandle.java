// Stand-in for ExoPlayer's (renamed) PlayerId: the player a DRM loader is attached to.
package player;

public final class PlayerHandle {
}
