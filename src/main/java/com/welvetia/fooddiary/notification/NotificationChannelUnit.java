/*
 * Fixed ID, user-visible name and description for the single channel that reminder notifications
 * are posted to.
 */
package com.welvetia.fooddiary.notification;

public interface NotificationChannelUnit {

    interface ChannelId {
        String CHANNEL_ID = "food_diary_channel_id";
    }

    interface ChannelName {
        String CHANNEL_NAME = "Food Diary";
    }

    interface ChannelDescription {
        String CHANNEL_DESCRIPTION = "Log food diary";
    }
}
