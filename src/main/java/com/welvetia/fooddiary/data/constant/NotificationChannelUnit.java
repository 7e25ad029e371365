/*
 * Holds the id, display name and description of the one notification channel as string constants,
 * each nested under its own interface.
 */
package com.welvetia.fooddiary.data.constant;

public interface NotificationChannelUnit {

    interface ChannelId{
        String FOOD_DIARY_CHANNEL_ID = "food_diary_channel_id";
    }

    interface ChannelName{
        String FOOD_DIARY_CHANNEL_NAME = "Food diary";
    }

    interface ChannelDescription{
        String FOOD_DIARY_CHANNEL_DESCRIPTION = "Food diary reminder";
    }
}
