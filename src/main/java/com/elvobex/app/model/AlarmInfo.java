package com.elvobex.app.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * An alarm; each day flag and status is 1 for on and 0 for off.
 */
@Entity
public class AlarmInfo {
    @Id
    public long _id;
    public int hour;
    public int minute;
    public int sun;
    public int mon;
    public int tue;
    public int wed;
    public int thu;
    public int fri;
    public int sat;
    public int status;
}
