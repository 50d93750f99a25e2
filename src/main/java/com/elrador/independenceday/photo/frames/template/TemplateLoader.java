/*
 * Fetches a template as JSON and passes the four arrays of its first template object to a
 * TemplateRenderer. loadTemplate shows a ProgressDialog, builds a fresh Volley queue and sends one
 * JsonObjectRequest. The success callback reads an optional "version" and the "template" array,
 * then starts rendering. The error callback shows an error alert instead. Both callbacks dismiss
 * the dialog and stop the queue. The callbacks read the progressDialog and version fields rather
 * than locals, so they see whatever the latest loadTemplate call stored there.
 */
package com.elrador.independenceday.photo.frames.template;

import android.app.ProgressDialog;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.ApiConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class TemplateLoader {
    /**
     * TemplateRenderer logs under the same tag value, so one log filter shows both classes.
     */
    private final String tag = "myfilters";

    saudiarabia_MainActivity activity;
    ProgressDialog progressDialog;
    /**
     * Holds the "version" parsed from the last response, or 0 when it is missing or not a float;
     * here it is only logged.
     */
    float version = 0;
    /**
     * The order is relied on below: index 0 feeds stickers, 1 shapes, 2 text views and 3
     * backgrounds, so reordering swaps which array goes to which render argument.
     */
    String[] sectionKeys = {"stickers", "shapes", "textviews", "bkg"};
    String currentFile = "";


    public TemplateLoader(saudiarabia_MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Shows a progress dialog, then requests ApiConfig.baseUrl + fileName as JSON, with no
     * separator added between them. A new request queue is made on every call and stopped once
     * the answer is in.
     */
    public void loadTemplate(String fileName) {

        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // The queue is a local that the anonymous callbacks capture, which is how each callback
        // can stop exactly the queue it came from.
        RequestQueue queue = Volley.newRequestQueue(activity);

        Log.d(tag, "file name is : " + fileName);

        String url= ApiConfig.baseUrl+fileName;
        Log.d(tag, "file name is : " + url);

        // With no request body this constructor issues a GET, and Volley delivers both callbacks
        // on the main thread, where the dialog and views may be touched.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray template;
                JSONArray shapes;
                JSONArray stickers;
                JSONArray textViews;

                try {
                    template = response.getJSONArray("template");
                    try {
                        // Kept in its own try so a missing or non-numeric version (for example
                        // "1.2a") falls back to 0 instead of aborting the render.
                        version = Float.parseFloat(response.getString("version"));
                    } catch (Exception e) {
                        version = 0;
                    }

                    Log.d(tag, "Getting Version code is " + version);
                    // Only element 0 of "template" is read. A missing section key throws into the
                    // outer catch, so nothing is rendered, but the dialog is still dismissed
                    // below.
                    stickers = template.getJSONObject(0).getJSONArray(sectionKeys[0]);
                    shapes = template.getJSONObject(0).getJSONArray(sectionKeys[1]);
                    textViews = template.getJSONObject(0).getJSONArray(sectionKeys[2]);
                    JSONArray backgrounds = template.getJSONObject(0).getJSONArray(sectionKeys[3]);

                    // A new renderer is made per response, so its layout fields start from zero
                    // each time.
                    TemplateRenderer renderer = new TemplateRenderer(activity);
                    renderer.render(backgrounds, stickers, shapes, textViews);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dismissed once rendering has started, not when it finishes, since render
                // runs asynchronously; also when the template lacks a section.
                progressDialog.dismiss();
                queue.stop();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(tag, "onError Response  Api TagError : " + error.getMessage());
                error.printStackTrace();
                progressDialog.dismiss();
                queue.stop();
                // The confirm button only dismisses the alert; no new request is sent.
                new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error Loading Card!")
                        .setContentText("Server Timeout due to slow Intenet")
                        .setConfirmButton("Try Agian", new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        // Nothing goes over the network until the request is added to the queue.
        queue.add(jsonObjectRequest);
    }

}
