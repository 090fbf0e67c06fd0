/*
 * Callbacks for received messages, statistics reports and errors with a code.
 */
package app.chat;

import com.welroza.flipflop.FFMessage;
import com.welroza.flipflop.FFStat;

public interface StatsListener {
    void onReceived(FFMessage message);
    void onStatistics(FFStat stat);
    void onError(int code, String message);
}
