package rest.outgoing;

/**
 * Callbacks of the ad helpers.
 */
public class EngineCallBacks {

    /** Told when a native ad has been shown. */
    public interface ImageDownloadListenerEngine {
        void sucess();
    }
}
