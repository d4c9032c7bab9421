/*
 * Drives the tone list rows. It binds each ToneItem to a row, plays one raw tone at a time through
 * a single MediaPlayer, and opens a dialog that sets the tone as ringtone, alarm or notification
 * through ToneSetter, or shares it. Each ToneItem's playing flag decides its row's icon;
 * markPlaying and markStopped change that flag, and currentPosition records which row the player
 * belongs to. Two counters call maybeShowAds on every ninth play and every second dialog opening.
 * Owners call release() when finished so the player is freed.
 */
package com.quarorio.bestringtone.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quarorio.bestringtone.NetworkUtil;
import com.quarorio.bestringtone.PreferenceHelper;
import com.quarorio.bestringtone.R;
import com.quarorio.bestringtone.ToneSetter;
import com.quarorio.bestringtone.model.ToneItem;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

import java.util.List;

public class ToneAdapter extends RecyclerView.a_2 {
    /**
     * Starts at 1 and rises before the check in showSetDialog. The first dialog takes it to 2 and
     * the second to 3, which runs maybeShowAds and resets it to 1.
     */
    int adCounter = 1;
    Context context;
    /**
     * Row of the tone started last. Before any play it is 0, so the first playTone clears row 0,
     * which is not playing anyway.
     */
    int currentPosition;
    /**
     * Replaced by a new instance on each loadInterstitial call.
     */
    h interstitialAd;
    /**
     * At most one player exists at a time. It stays non-null after a tone finishes, until
     * stopPlayer or release frees it.
     */
    MediaPlayer player;
    /**
     * Starts at 1 and rises before the check, so maybeShowAds runs on every ninth play. Plays 1 to
     * 8 take it to 9; play 9 makes it 10, which triggers the call and a reset to 1.
     */
    int playCount = 1;
    /**
     * Overwritten on every play or more tap with the holder stored in the tapped view's tag.
     */
    ToneViewHolder selectedHolder;
    /**
     * The caller's list itself; playing flags are written into its items.
     */
    List<ToneItem> tones;

    private void showInterstitial() {
        if (interstitialAd.a()) {
            interstitialAd.b();
        }
    }

    /**
     * Each call builds a new request and a new instance using the ad unit from R.string.full_ads.
     * The listener below then calls showInterstitial, which reads the interstitialAd field, so it
     * acts on the newest instance.
     */
    private void loadInterstitial() {
        c_2 adRequest = new c_2.a_2().a();
        interstitialAd = new h(context);
        interstitialAd.a(context.getString(R.string.full_ads));
        interstitialAd.a(adRequest);
        // Show the interstitial as soon as it has loaded
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                showInterstitial();
            }
        });
    }

    private void maybeShowAds() {
        Log.d("FIREBASH", "showAds: Ads called from activity");
        // All three conditions must hold. Both preferences default to "en", so ads stay off
        // until "ads" is saved as "true" and "interstitial_ads" has been saved.
        if (NetworkUtil.isConnected(context) && PreferenceHelper.getPreference(context, "ads").equalsIgnoreCase("true") && !PreferenceHelper.getPreference(context, "interstitial_ads").equals("en")) {
            loadInterstitial();
        }
    }

    View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // bind() stored the holder in the tag, so one shared listener serves every row. The
            // position is read through the holder's d() when the tap happens.
            selectedHolder = (ToneViewHolder) view.getTag();
            int adapterPosition = selectedHolder.d();
            ToneItem toneItem = tones.get(adapterPosition);
            // Three cases. No player, or an idle one (finished or stopped), starts this tone. A
            // tap on the row already playing stops it. A tap on another row switches. Example: row
            // 3 is playing and row 5 is tapped, so the third branch stops the player, playTone
            // clears row 3 and marks row 5, and currentPosition becomes 5.
            if (player == null || (!player.isPlaying() && !player.isLooping())) {
                stopPlayer();
                playTone(toneItem.getRawId(), adapterPosition);
                // Set after playTone, so that playTone's markStopped(currentPosition) still clears
                // the previous row.
                currentPosition = adapterPosition;
            } else if (currentPosition == adapterPosition) {
                stopPlayer();
                // stopPlayer leaves rows untouched, so the icon of the stopped row is reset here.
                markStopped(adapterPosition);
            } else {
                stopPlayer();
                playTone(toneItem.getRawId(), adapterPosition);
                currentPosition = adapterPosition;
            }
        }
    };

    View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedHolder = (ToneViewHolder) view.getTag();
            int adapterPosition = selectedHolder.d();
            // Reads the raw id and title at the tapped position and opens the action dialog for
            // that tone.
            showSetDialog(tones.get(adapterPosition).getRawId(), tones.get(adapterPosition).getTitle());
        }
    };

    public ToneAdapter(Context context, List<ToneItem> list) {
        this.context = context;
        tones = list;
    }

    // Item count
    @Override
    public int a() {
        // Follows the list size. The adapter never adds or removes items, so the count stays fixed
        // after construction.
        return tones.size();
    }

    // Creates the view holder
    @Override
    public RecyclerView.x a(ViewGroup viewGroup, int viewType) {
        return createViewHolder(viewGroup, viewType);
    }

    /**
     * Both play branches call stopPlayer() just before this. It clears the old row, marks the new
     * one, then creates and starts a player for rawId.
     */
    public void playTone(int rawId, int position) {
        // An interstitial is offered every few plays
        playCount++;
        if (playCount == 10) {
            maybeShowAds();
            playCount = 1;
        }
        // The caller has not yet updated currentPosition, so this clears the row that was playing
        // before.
        markStopped(currentPosition);
        markPlaying(position);
        // The previous player should already be released by stopPlayer() before this is reached.
        // Assigning the new one here does not free it.
        player = MediaPlayer.create(context, rawId);
        player.start();
        // The listener captures position, so a finished tone clears its own row even if
        // currentPosition has changed. The finished player is kept until the next tap reaches
        // stopPlayer.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                markStopped(position);
            }
        });
    }

    // Binds the view holder
    @Override
    public void a(RecyclerView.x viewHolder, int position) {
        bind((ToneViewHolder) viewHolder, position);
    }

    public ToneViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        return new ToneViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_items_layout, viewGroup, false));
    }

    public void bind(ToneViewHolder toneViewHolder, int position) {
        // The font is loaded from assets again on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/sang.ttf");
        ToneItem toneItem = tones.get(position);
        toneViewHolder.titleView.setText(toneItem.getTitle());
        toneViewHolder.titleView.setTypeface(typeface);
        // The icon follows the item's flag in both branches, so a recycled row shows the state of
        // the tone now bound to it.
        if (toneItem.isPlaying()) {
            toneViewHolder.playButton.setImageResource(R.drawable.ic_pause);
        } else {
            toneViewHolder.playButton.setImageResource(R.drawable.ic_play);
        }
        toneViewHolder.playButton.setOnClickListener(playClickListener);
        // The tag links the button back to its holder for the shared listeners.
        toneViewHolder.playButton.setTag(toneViewHolder);
        toneViewHolder.moreButton.setOnClickListener(moreClickListener);
        toneViewHolder.moreButton.setTag(toneViewHolder);
    }

    /**
     * Only the data changes here, followed by c(position); the icon itself is chosen in bind()
     * from this flag.
     */
    public void markPlaying(int position) {
        tones.get(position).setPlaying(true);
        c(position);
    }

    public void markStopped(int position) {
        tones.get(position).setPlaying(false);
        c(position);
    }

    /**
     * Builds the action dialog for one tone. rawId and title are final so the option listeners can
     * capture them.
     */
    private void showSetDialog(final int rawId, final String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.action_dialoge, null);
        builder.setView(dialogView);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        TextView titleText = dialogView.findViewById(R.id.messageTitle);
        TextView ringtoneOption = dialogView.findViewById(R.id.setRingtone);
        TextView alarmOption = dialogView.findViewById(R.id.setAlarm);
        TextView notificationOption = dialogView.findViewById(R.id.setNotification);
        TextView shareOption = dialogView.findViewById(R.id.shareTone);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/sang.ttf");
        ringtoneOption.setTypeface(typeface);
        alarmOption.setTypeface(typeface);
        notificationOption.setTypeface(typeface);
        shareOption.setTypeface(typeface);
        titleText.setTypeface(typeface);
        // One ToneSetter serves all four options of this dialog.
        final ToneSetter toneSetter = new ToneSetter(context);
        ringtoneOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On API 23 (M) and later, storage permission is checked first and the system
                // write-settings grant second; setToneAs runs only when both are in place. Missing
                // storage permission only shows a toast, and missing write access opens
                // requestWriteSettings. Below M the tone is set directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasStoragePermission()) {
                        Toast.makeText(context,
                                "Failed ! You don't have permission,So you have to give the file access permission",
                                Toast.LENGTH_LONG).show();
                    } else if (!Settings.System.canWrite(context)) {
                        requestWriteSettings();
                    } else {
                        toneSetter.setToneAs(rawId, title, "ringtone");
                    }
                } else {
                    toneSetter.setToneAs(rawId, title, "ringtone");
                }
                // The dialog closes in every branch, including when the write-settings prompt has
                // just opened.
                dialog.dismiss();
            }
        });
        alarmOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasStoragePermission()) {
                        Toast.makeText(context,
                                "Failed ! You don't have permission,So you have to give the file access permission",
                                Toast.LENGTH_LONG).show();
                    } else if (!Settings.System.canWrite(context)) {
                        requestWriteSettings();
                    } else {
                        toneSetter.setToneAs(rawId, title, "alarm");
                    }
                } else {
                    toneSetter.setToneAs(rawId, title, "alarm");
                }
                dialog.dismiss();
            }
        });
        notificationOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasStoragePermission()) {
                        Toast.makeText(context,
                                "Failed ! You don't have permission,So you have to give the file access permission",
                                Toast.LENGTH_LONG).show();
                    } else if (!Settings.System.canWrite(context)) {
                        requestWriteSettings();
                    } else {
                        toneSetter.setToneAs(rawId, title, "notification");
                    }
                } else {
                    toneSetter.setToneAs(rawId, title, "notification");
                }
                dialog.dismiss();
            }
        });
        shareOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing goes through neither permission check.
                toneSetter.shareTone(rawId, title);
                dialog.dismiss();
            }
        });
        // An interstitial is offered every few dialog openings
        adCounter++;
        // maybeShowAds runs before dialog.show(), so any interstitial load begins before this
        // dialog appears.
        if (adCounter == 3) {
            maybeShowAds();
            adCounter = 1;
        }
        dialog.show();
    }

    private boolean hasStoragePermission() {
        // True only when the check for WRITE_EXTERNAL_STORAGE returns PERMISSION_GRANTED.
        return android.support.v4.content.a_2.b(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows an explanation dialog first. Only the OK button leads to the system screen; cancel
     * just closes the dialog.
     */
    private void requestWriteSettings() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_message_layout, null);
        builder.setView(dialogView);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        TextView titleText = dialogView.findViewById(R.id.messageTitle);
        TextView bodyText = dialogView.findViewById(R.id.messageBody);
        Button okButton = dialogView.findViewById(R.id.okBtn);
        Button cancelButton = dialogView.findViewById(R.id.cancelBtn);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/sang.ttf");
        titleText.setTypeface(typeface);
        bodyText.setTypeface(typeface);
        okButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                // The "package:" URI opens the settings page for this app only.
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                intent.setData(Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Frees the player without touching any row, so callers reset the icon themselves. Setting
     * player to null sends the next tap into the first play branch.
     */
    public void stopPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public void release() {
        if (player != null) {
            // Unlike stopPlayer, this also clears the row at currentPosition so its icon returns
            // to play. With no player, the whole method does nothing.
            markStopped(currentPosition);
            player.stop();
            player.release();
            player = null;
        }
    }
}
