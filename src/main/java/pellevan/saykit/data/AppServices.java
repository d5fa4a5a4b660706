/*
 * Groups app-wide services behind one getter each, including time sources, storage and a
 * sequencer.
 */
package pellevan.saykit.data;

import pellevan.shared.common.TimeDiffer;
import pellevan.shared.platform.CurrentDuration;

public interface AppServices {
    Sequencer getSequencer();

    Repository getRepository();

    Controller getController();

    Storage getStorage();

    CurrentDuration getCurrentDuration();

    TimeDiffer getTimeDiffer();

    Manager getManager();

    Pool getPool();
}
