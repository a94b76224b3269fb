// Stand-in for the rewards events SDK (a separate SDK this project does not hold): only the
// members the help desk calls. An event: its id and status.
package com.syrofen.megoeventssdkhandler;

public class MegoRewardHandler {
    final String eventId, eventStatus;

    private MegoRewardHandler(String eventId, String eventStatus) {
        this.eventId = eventId;
        this.eventStatus = eventStatus;
    }

    public static class MewardBuilders {
        private String eventId, eventStatus;

        public MewardBuilders setEventID(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public MewardBuilders setEventStatus(String eventStatus) {
            this.eventStatus = eventStatus;
            return this;
        }

        public MegoRewardHandler build() {
            return new MegoRewardHandler(eventId, eventStatus);
        }
    }
}
