package com.example.bestcorrectspelling;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Test shadow of the Flurry SDK's entry point: records the names of the events it is handed. */
@Implements(FlurryAgent.class)
public class FlurryEvents {

    public static final List<String> logged = new ArrayList<>();

    @Implementation
    protected static FlurryEventRecordStatus logEvent(String eventId) {
        logged.add(eventId);
        return null;
    }
}
