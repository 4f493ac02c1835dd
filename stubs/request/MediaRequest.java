// Stand-in for ExoPlayer's (renamed) Format as a DRM loader sees it: its DRM init data, if any.
package request;

public final class MediaRequest {
    public final Object attachment;

    public MediaRequest(Object attachment) {
        this.attachment = attachment;
    }
}
