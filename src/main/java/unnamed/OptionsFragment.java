/*
 * Lists the options carried in the host activity's intent and starts Frags for the tapped one.
 * onViewCreated parses the intent extra into maps kept in options and builds a parallel list of
 * display names. It binds both to a plain ListView by position. play packs the chosen option into
 * a new Intent, adding it again as a one-element JSON list.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calneza.player.UI.Activities.Frags;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** Frags' list of an item's links (the servers of the host's intent): a tap plays that link. */
public final class OptionsFragment extends Fragment {
    public final ArrayList<HashMap> options = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new ListView(requireContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = requireActivity().getIntent();
        // Cleared before refilling so that a recreated view does not append to the previous
        // options.
        options.clear();
        for (Object item : AppUtils.toRecordList(AppUtils.toJsonString(intent.getStringExtra(StringDecoder.decode(""))))) {
            options.add(AppUtils.toMap(item));
        }
        // Names are built in the same order as options, so a row's position indexes both; an
        // option without the name key shows as an empty row.
        List<String> names = new ArrayList<>();
        for (HashMap option : options) {
            names.add(AppUtils.getStringOrDefault(option, StringDecoder.decode(""), ""));
        }
        ListView list = (ListView) view;
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, row, position, id) -> play(options.get(position)));
    }

    public final void play(HashMap option) {
        // The chosen option is wrapped in a singleton list before serializing, so the extra is a
        // JSON array holding exactly one element.
        Intent intent = new Intent(requireActivity(), Frags.class)
                .putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .putExtra(StringDecoder.decode(""), AppUtils.getStringOrDefault(option, StringDecoder.decode(""), ""))
                .putExtra(StringDecoder.decode(""), new Gson().toJson(Collections.singletonList(option)));
        startActivity(intent);
    }
}
