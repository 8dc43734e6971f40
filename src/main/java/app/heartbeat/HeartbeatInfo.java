/*
 * Defines a check that reports which heartbeats are due for a tag, as one of four types whose
 * integer codes run from 0 to 3.
 */
package app.heartbeat;

public interface HeartbeatInfo {

    public enum HeartbeatType {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        HeartbeatType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    HeartbeatType checkHeartbeat(String heartbeatTag);
}
