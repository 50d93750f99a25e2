/*
 * Central place for the server endpoints and for android.resource URIs of images bundled as
 * drawables. The endpoint strings are static fields built once when the class loads. The helper
 * methods append "/?all=yes" or choose by tab index 0 to 2 (face placer, picture frames, greeting
 * cards). The drawable helpers build lists of URI strings from numbered drawable names.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_Utils;

import android.net.Uri;

import java.util.ArrayList;

public class ApiConfig {
    /**
     * apiUrl and the endpoint fields are computed from baseUrl when the class loads, so
     * reassigning baseUrl later does not change them.
     */
    public static String baseUrl = "http://photoframes.example/";
    public static String apiUrl = baseUrl + "/api/";
    public static String faceUrl = apiUrl + "srilanka_independence_day/srilanka_face_placer";
    public static String frameUrl = apiUrl + "srilanka_independence_day/srilanka_picture_frames";
    public static String cardUrl = apiUrl + "srilanka_independence_day/srilanka_greeting_cards";
    public static String stickerUrl = apiUrl + "srilanka_independence_day/srilanka_stickers";
    public static String querySuffix = "/?all=yes";

    /**
     * Gives frameUrl + "/?all=yes", the same string getUrlForType(1) returns.
     */
    public static String getFramesUrl() {
        return frameUrl + querySuffix;
    }

    public static String getCardsUrl() {
        return cardUrl + querySuffix;
    }

    public static String getStickersUrl() { return stickerUrl + querySuffix; }

    public static Uri drawableUri(String drawableName) {
        return Uri.parse("android.resource://com.elrador.independenceday.photo.frames/drawable/" +
                drawableName);
    }

    public static ArrayList stickerUris() {
        ArrayList imageUris = new ArrayList();
        // i runs from 1 to 13, so this gives 13 URIs, fewer than getDefaultStickers.
        for(int i=1; i<14; i++)
            imageUris.add(drawableUri("sticker"+i).toString());
        return imageUris;
    }

    /**
     * The 25 bundled stickers, sticker1 through sticker25: the editor treats grid positions 0-24 as
     * bundled.
     */
    public static ArrayList<String> getDefaultStickers() {
        ArrayList<String> imageUris = new ArrayList<>();
        for (int i = 1; i <= 25; i++)
            imageUris.add(drawableUri("sticker" + i).toString());
        return imageUris;
    }

    public static ArrayList valentinesUris() {
        ArrayList imageUris = new ArrayList();
        // Five URIs with names ending _1 through _5; the birthday and new year lists follow the
        // same pattern.
        for(int i=1; i<5+1; i++)
            imageUris.add(drawableUri("valentines_day_"+i).toString());
        return imageUris;
    }

    public static ArrayList birthdayUris() {
        ArrayList imageUris = new ArrayList();
        for(int i=1; i<5+1; i++)
            imageUris.add(drawableUri("birthday_"+i).toString());
        return imageUris;
    }

    /**
     * Returns the same contents as birthdayUris; getDrawableUris uses this one for tab 2.
     */
    public static ArrayList birthdayUrisDuplicate() {
        ArrayList imageUris = new ArrayList();
        for(int i=1; i<5+1; i++)
            imageUris.add(drawableUri("birthday_"+i).toString());
        return imageUris;
    }

    public static ArrayList newYearUris() {
        ArrayList imageUris = new ArrayList();
        for(int i=1; i<5+1; i++)
            imageUris.add(drawableUri("newyear_"+i).toString());
        return imageUris;
    }

    /**
     * Any tab outside 0 to 2 leaves url null, so callers must handle a null result.
     */
    public static String getUrlForType(int selectedTab) {
        String url = null;
        switch (selectedTab) {
            case 0:
                url = faceUrl + querySuffix;
                break;
            case 1:
                url = frameUrl + querySuffix;
                break;
            case 2:
                url = cardUrl + querySuffix;
                break;
        }
        return url;
    }

    /**
     * Tabs 0, 1 and 2 map to the face, frame and card category names. Any other value returns null.
     */
    public static String getCategoryName(int selectedTab) {
        switch (selectedTab) {
            case 0:
                return "srilanka_face_placer";
            case 1:
                return "srilanka_picture_frames";
            case 2:
                return "srilanka_greeting_cards";
        }
        return null;
    }

    /**
     * Tab 0 maps to the valentines list, 1 to new year and 2 to birthday; any other value returns
     * an empty list rather than null, unlike getUrlForType.
     */
    public static ArrayList<String> getDrawableUris(int selectedTab) {
        ArrayList<String> imageUris = new ArrayList<>();
        switch (selectedTab) {
            case 0:
                imageUris = valentinesUris();
                break;
            case 1:
                imageUris = newYearUris();
                break;
            case 2:
                imageUris = birthdayUrisDuplicate();
                break;
        }
        return imageUris;
    }
}
