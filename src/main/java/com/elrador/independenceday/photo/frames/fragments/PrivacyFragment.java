package com.elrador.independenceday.photo.frames.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrador.independenceday.photo.frames.Activities.cartegory_selection_saudiarabia;
import com.elrador.independenceday.photo.frames.R;

/**
 * The activity is passed through the constructor rather than the arguments, which is why
 * ValidFragment lint is suppressed. The view takes it again from the host, so a fragment that the
 * system re-creates through the empty constructor acts on the screen it is shown in.
 */
@SuppressLint("ValidFragment")
public class PrivacyFragment extends Fragment {

    Button agreeButton;
    TextView hyperlinkView;
    cartegory_selection_saudiarabia activity;

    public PrivacyFragment() {
    }

    public PrivacyFragment(cartegory_selection_saudiarabia activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.privacy_fragment, container, false);

        agreeButton = view.findViewById(R.id.agree);
        hyperlinkView = view.findViewById(R.id.hyperlink);
        activity = (cartegory_selection_saudiarabia) getActivity();

        hyperlinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://policy.example/"));
                startActivity(intent);
            }
        });

        // Agreeing only triggers the activity's back action. No consent is stored here.
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        return view;
    }
}
