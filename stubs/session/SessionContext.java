// Stand-in for ExoPlayer's (renamed) DRM event dispatcher handed to a DRM loader.
package session;

public final class SessionContext {
}
