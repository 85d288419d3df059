/*
 * Mutable pair of display strings filled by UsageStatsHelper: a dd-MM date and a formatted
 * duration.
 */
package com.Teltezo.VideoStatus.Utility;

public class UsageEntry
{
	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	String duration;
	String date;
}
