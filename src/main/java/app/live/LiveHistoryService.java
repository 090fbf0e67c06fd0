package app.live;

/**
 * A single operation; the history comes back as a cj.g.
 */
public interface LiveHistoryService {
    cj.g loadHistory();
}
