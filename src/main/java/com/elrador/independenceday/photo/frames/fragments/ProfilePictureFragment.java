/*
 * Lets the user pick an image from the gallery, crop it to a square in the cropper activity and
 * open the editor with the result. Each of the three buttons starts the system picker; the first
 * uses request code 10 and the other two use 11. onActivityResult sends a picked image to the
 * cropper with a 400 by 400 requested size, and the code-11 path adds RESIZE_FIT. The cropper's
 * result comes back to the same method, which starts saudiarabia_MainActivity under the name
 * Profile_Picture.
 */
package com.elrador.independenceday.photo.frames.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImage;

public class ProfilePictureFragment extends Fragment {

    Button facebookButton, twitterButton, whatsappButton;
    /**
     * pickedUri is the last image returned by the picker and croppedUri is the cropper's output;
     * both are overwritten on each pass.
     */
    public Uri pickedUri;
    public Uri croppedUri;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_picture_fragment, container, false);
        facebookButton = view.findViewById(R.id.ic_facebook);
        twitterButton = view.findViewById(R.id.ic_twitter);
        whatsappButton = view.findViewById(R.id.ic_whatsapp);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();

            }
        });

        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImageForCrop();

            }
        });

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAnotherImage();

            }
        });

        return view;
    }

    /**
     * Request code 10 selects the cropper branch without a resize option.
     */
    private void pickImage() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 10);
    }

    private void pickImageForCrop() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 11);
    }

    /**
     * Also uses request code 11, so its result takes the same path as pickImageForCrop.
     */
    private void pickAnotherImage() {

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 11);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or a null Intent skips the cropper.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && null != data) {
            try {
                pickedUri = data.getData();
                Log.d("myfilters", "before opening the crop window");
                // Starting the cropper with this fragment routes the crop result back to this
                // fragment's onActivityResult. Any failure while building or starting it shows the
                // toast.
                CropImage.activity(pickedUri).setGuidelines(CropImageView.Guidelines.ON)
                        .setActivityTitle("Import Picture")
                        .setAspectRatio(1, 1)
                        .setCropMenuCropButtonIcon(R.drawable.done)
                        .setRequestedSize(400, 400)
                        .start(getContext(), this);
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Error in loading image please try again!", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK && null != data) {
            try {
                pickedUri = data.getData();
                Log.d("myfilters", "before opening the crop window");
                CropImage.activity(pickedUri).setGuidelines(CropImageView.Guidelines.ON)
                        .setActivityTitle("Import Picture")
                        .setAspectRatio(1, 1)
                        .setCropMenuCropButtonIcon(R.drawable.done)
                        .setRequestedSize(400, 400, CropImageView.RequestSizeOptions.RESIZE_FIT)
                        .start(getContext(), this);
            } catch (Exception ex) {
                Toast.makeText(getActivity(), "Error in loading image please try again!", Toast.LENGTH_LONG).show();
            }
        }
        // This is a separate if, not an else-if, so the crop result is checked on every call after
        // the pick branches.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Log.d("myfilters", "after crop done button click");
            // getActivityResult extracts the cropper's result from the returned Intent.
            croppedUri = CropImage.getActivityResult(data).getUri();

            Intent intent = new Intent(getActivity(), saudiarabia_MainActivity.class);
            // Position is fixed at 0, since no grid item is involved. The cropped URI travels as a
            // string under ImageLoader.uriSelectKey.
            intent.putExtra(ImageLoader.categoryPositionKey, 0);
            intent.putExtra(ImageLoader.categoryNameKey, "Profile_Picture");
            intent.putExtra(ImageLoader.onlyNameKey, "Profile_Picture");
            intent.putExtra(ImageLoader.uriSelectKey, croppedUri.toString());

            startActivity(intent);

        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // A failed crop; backing out of the cropper (RESULT_CANCELED) does nothing.
            Log.d("mufilters", "Error geting crope image");
            Toast.makeText(getActivity(), "Error in loading image please try again!", Toast.LENGTH_LONG).show();

        }
    }
}
