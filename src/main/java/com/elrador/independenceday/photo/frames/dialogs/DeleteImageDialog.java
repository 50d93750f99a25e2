/*
 * Shows one saved image full screen with buttons to go back, delete the file or share it.
 * newInstance stores the row's view holder, the list adapter and a context in static fields, so
 * every instance uses the ones from the latest call. The holder's uri feeds the preview, and its
 * bindUrl is the file path for both delete and share. Delete runs deleteFile, closes the dialog,
 * then removes the row through the holder and refreshes the adapter.
 */
package com.elrador.independenceday.photo.frames.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.adapters.FrameListAdapter;

import java.io.File;

public class DeleteImageDialog extends DialogFragment {

    ImageView imagePreview,backButton;
    Button deleteButton,shareButton;
    /**
     * Static, so a second newInstance call changes the holder and adapter that an already shown
     * dialog acts on.
     */
    static FrameListAdapter.FrameViewHolder imageHolder;
    static FrameListAdapter adapter;
    static Context context;
    public DeleteImageDialog() {
        // Required empty public constructor
    }

    public static DeleteImageDialog newInstance(String title,FrameListAdapter.FrameViewHolder viewHolder,FrameListAdapter listAdapter,Context ctx) {
        context = ctx;
        imageHolder = viewHolder;
        adapter = listAdapter;
        DeleteImageDialog fragment = new DeleteImageDialog();
        Bundle args = new Bundle();
        args.putString("Title",title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_delete_image, container, false);
        // Removes the dialog's title bar so the layout alone fills the window that onStart sizes.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backButton = view.findViewById(R.id.__btnbackid_);
        imagePreview = view.findViewById(R.id.delete_img);
        deleteButton = view.findViewById(R.id.btndelete);
        shareButton = view.findViewById(R.id.btnshareimage);

        // imageHolder is null unless newInstance ran first, and then this line throws.
        imagePreview.setImageURI(imageHolder.uri);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file is deleted before the row is removed. If the file does not exist,
                // deleteFile does nothing, yet the row is still removed; notifyDataSetChanged then
                // redraws the whole list.
                deleteFile();
                dismiss();
                Log.d("myfilters", "position is :" + imageHolder.position);
                imageHolder.removeItem(imageHolder.position);
                adapter.notifyDataSetChanged();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent();
                String path = imageHolder.bindUrl;
                File file = new File(path);

                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Let's start the New Year countdown to 2020 with the best Happy New Year 2020 Photo Frames & Photo Editor.\nTo get this App follow the link below.\n\nhttp://share.example/app");
                // The stream is a file URI built from bindUrl, the same path that deleteFile
                // removes.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                shareIntent.setType("image/*");
                shareIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                startActivity(shareIntent);
            }
        });
    }

    /**
     * Acts only when the path exists. On success it broadcasts a media scan for the deleted path
     * so the media index can drop it, while a failed delete is only logged. It uses getActivity(),
     * so the dialog must still be attached.
     */
    public void deleteFile() {
        String path = imageHolder.bindUrl;
        File file = new File(path);
        if (file.exists()) {
            if (file.delete()) {
                Log.d("myfilters", "file Deleted :" + path);
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(file));
                getActivity().sendBroadcast(scanIntent);
            } else {
                Log.d("myfilters", "file not Deleted :" + path);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and sizing is then
        // skipped.
        if (dialog != null) {
            // MATCH_PARENT in both directions makes the dialog cover the screen, and by onStart
            // the window exists.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

}
