/*
 * Builds the ringtone tab's tone list. a() inflates the shared tab layout, fills a new list of 36
 * title and raw resource pairs, and binds it to a ToneAdapter in a vertical RecyclerView. Playback
 * and the set-as dialog are handled entirely by the adapter. u() and v() each call release() so a
 * playing tone stops and its row resets. The list is rebuilt on every a() call, so no playing flag
 * survives a new view.
 */
package com.quarorio.bestringtone;

import android.os.Bundle;
import android.support.v4.app.g;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarorio.bestringtone.adapter.ToneAdapter;
import com.quarorio.bestringtone.model.ToneItem;

import java.util.ArrayList;
import java.util.List;

public class RingtoneFragment extends g {
    View rootView;
    RecyclerView toneList;
    /**
     * Created in a() and used by u() and v() to free the player.
     */
    ToneAdapter toneAdapter;

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false, so the inflated tab layout itself is returned and becomes
        // rootView.
        this.rootView = layoutInflater.inflate(R.layout.tab_view, viewGroup, false);
        // Entries are ordered by raw resource name rather than by title, which is why "Best
        // Ringtone" (R.raw.ringtone) comes after "PUBG Lobby Remix". The list holds 36 items.
        List<ToneItem> arrayList = new ArrayList<>();
        arrayList.add(new ToneItem("Alan Walker - Fade", R.raw.alan_walker_fade));
        arrayList.add(new ToneItem("Best ever ringtone", R.raw.best_ever_ringtone));
        arrayList.add(new ToneItem("Broken Angel", R.raw.broken_angel));
        arrayList.add(new ToneItem("Cheap thrills", R.raw.cheap_thrills));
        arrayList.add(new ToneItem("Chogada Tara", R.raw.chogada_tara));
        arrayList.add(new ToneItem("Despacito Ringtone", R.raw.despacito_ringtone));
        arrayList.add(new ToneItem("Dil Di ya Galla", R.raw.dil_di_ya_galla));
        arrayList.add(new ToneItem("Dil Meri Na Sune", R.raw.dil_meri_na_sune));
        arrayList.add(new ToneItem("dilbar dilbar ring", R.raw.dilbar_dilbar_ring));
        arrayList.add(new ToneItem("Ek Hazaro Mein-flute", R.raw.ek_hazaro_mein_flute));
        arrayList.add(new ToneItem("Faded sonnerie", R.raw.faded_sonnerie));
        arrayList.add(new ToneItem("fast and furious", R.raw.fast_and_furious));
        arrayList.add(new ToneItem("Gitar", R.raw.gitar));
        arrayList.add(new ToneItem("Google", R.raw.google));
        arrayList.add(new ToneItem("I feel love", R.raw.i_feel_love));
        arrayList.add(new ToneItem("I Miss You", R.raw.i_miss_you));
        arrayList.add(new ToneItem("Ishare Tere Kangne", R.raw.ishare_tere_kangne));
        arrayList.add(new ToneItem("Kal Ho Naa Horing", R.raw.kal_ho_naa_horing));
        arrayList.add(new ToneItem("Kiki", R.raw.kiki));
        arrayList.add(new ToneItem("love gitar", R.raw.love_gitar));
        arrayList.add(new ToneItem("MI REMIX 2018", R.raw.mi_remix_2018));
        arrayList.add(new ToneItem("Mile Ho Tum", R.raw.mile_ho_tum));
        arrayList.add(new ToneItem("Most Romantic", R.raw.most_romantic));
        arrayList.add(new ToneItem("Nokia iPhone", R.raw.nokia_iphone));
        arrayList.add(new ToneItem("O Oh JaNe JaNa", R.raw.o_oh_jane_jana));
        arrayList.add(new ToneItem("Old telephone", R.raw.old_telephone));
        arrayList.add(new ToneItem("Oppo original", R.raw.oppo_original));
        arrayList.add(new ToneItem("Paniyon Sa", R.raw.paniyon_sa));
        arrayList.add(new ToneItem("PUBG Lobby Remix", R.raw.pubg_lobby_remix));
        // Here the title differs from the resource name: the file is R.raw.ringtone.
        arrayList.add(new ToneItem("Best Ringtone", R.raw.ringtone));
        arrayList.add(new ToneItem("Special Tone", R.raw.special_tone));
        arrayList.add(new ToneItem("Sweet Alarm", R.raw.sweet_alarm));
        arrayList.add(new ToneItem("Tere Dar Par Sanam", R.raw.tere_dar_par_sanam));
        arrayList.add(new ToneItem("Tu Mera hai sanam", R.raw.tu_mera_hai_sanam));
        // The title drops the last word of the resource name, willy_william_voodoo.
        arrayList.add(new ToneItem("Willy William", R.raw.willy_william_voodoo));
        arrayList.add(new ToneItem("Xiaomi Remix", R.raw.xiaomi_remix));
        // The adapter stores this list and writes each item's playing flag into it.
        this.toneAdapter = new ToneAdapter(l(), arrayList);
        this.toneList = this.rootView.findViewById(R.id.tuneList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(l(), LinearLayoutManager.VERTICAL, false);
        this.toneList.setLayoutManager(linearLayoutManager);
        // Without an item animator, row updates for play and pause appear without animation.
        this.toneList.setItemAnimator(null);
        this.toneList.setAdapter(this.toneAdapter);
        return this.rootView;
    }

    // Lifecycle callbacks: stop any playing tone when the fragment goes away
    @Override
    public void u() {
        super.u();
        // Frees the adapter's player and clears the playing row. When no player exists, the call
        // does nothing.
        this.toneAdapter.release();
    }

    @Override
    public void v() {
        super.v();
        // Runs the same release as u(); whichever of the two comes second finds the player already
        // null.
        this.toneAdapter.release();
    }
}
