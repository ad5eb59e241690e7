/*
 * Activity lifecycle stages that are published through the presenter's lifecycle subject.
 */
package com.garrinex.commonlib.http.base;

public enum ActivityLifeCycleEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
