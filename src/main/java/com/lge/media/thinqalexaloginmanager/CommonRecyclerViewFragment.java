/*
 * Abstract Fragment subtype that declares no members of its own.
 */
package com.lge.media.thinqalexaloginmanager;

import androidx.fragment.app.Fragment;

public abstract class CommonRecyclerViewFragment extends Fragment {
}
