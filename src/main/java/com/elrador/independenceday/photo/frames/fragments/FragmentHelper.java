/*
 * Places a fragment into the privacy_framelayout container of one of two activity types, with one
 * static overload for each and the same body. The activity is only null-checked, and the given
 * FragmentManager does the work. Any exception while building or committing is printed and
 * swallowed.
 */
package com.elrador.independenceday.photo.frames.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrador.independenceday.photo.frames.Activities.cartegory_selection_saudiarabia;
import com.elrador.independenceday.photo.frames.Activities.saudiarabia_landing_Activity;
import com.elrador.independenceday.photo.frames.R;

public class FragmentHelper extends Fragment {


    public static void showFragment(cartegory_selection_saudiarabia activity, FragmentManager fm, Fragment fragment, boolean addToBackStack, boolean replace, Bundle arguments) {
        // If the activity, fragment or manager is null, the call does nothing.
        if ((activity != null) && (fragment != null) && (fm != null)) {
            try {
                FragmentTransaction transaction = fm.beginTransaction();
                if (arguments != null)
                    fragment.setArguments(arguments);
                // replace first removes any fragments already in the container, while add places
                // this one over them.
                if (replace)
                    transaction.replace(R.id.privacy_framelayout, fragment);
                else
                    transaction.add(R.id.privacy_framelayout, fragment);

                // The back stack entry has no name, and back undoes the whole transaction.
                if (addToBackStack)
                    transaction.addToBackStack(null);
                // commit runs asynchronously. After the activity's state is saved it throws
                // IllegalStateException, which the catch below absorbs.
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showFragment(saudiarabia_landing_Activity activity, FragmentManager fm, Fragment fragment, boolean addToBackStack, boolean replace, Bundle arguments) {
        if ((activity != null) && (fragment != null) && (fm != null)) {
            try {
                FragmentTransaction transaction = fm.beginTransaction();
                if (arguments != null)
                    fragment.setArguments(arguments);
                if (replace)
                    transaction.replace(R.id.privacy_framelayout, fragment);
                else
                    transaction.add(R.id.privacy_framelayout, fragment);

                if (addToBackStack)
                    transaction.addToBackStack(null);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
