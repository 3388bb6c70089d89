// Parts of src/main/java/unnamed/ViewClickDispatcher.java that are library internals (material, media3-ui, div-kit and ad-SDK click
// handlers merged into the app's dispatcher; nothing in the app constructs these kinds). Moved unchanged.

import com.inmobi.media.C2;
import com.yandex.div.core.view2.errors.ErrorView;
import com.yandex.div.internal.widget.SelectView;
import com.yandex.div.internal.widget.SwitchView;
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper;
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

    // switch (this.kind) cases of onClick(View view):
            case 0:
                /**
                 * Kinds that only forward to a library handler, like this one, cast this.target to
                 * that handler's type and pass it the clicked view.
                 */
                C2.a((C2) this.target, view);
                return;
            case 1:
                ClearTextIconHandler clearTextHandler = (ClearTextIconHandler) this.target;
                EditText editText = clearTextHandler.editText;
                /**
                 * When editText is null the click does nothing, not even refreshing the icon.
                 * Otherwise the Editable is cleared in place and the end icon is refreshed
                 * afterwards, so it reflects the now empty field.
                 */
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextHandler.refreshEndIcon();
                    return;
                }
                return;
            case 2:
                ((PopupWindow) this.target).dismiss();
                return;
            case 3:
                ((TapHandler) this.target).handleTap();
                return;
            case 4:
                ErrorView.b((ErrorView) this.target, view);
                return;
            case 6:
                IntegrationInspectorActivity.d((IntegrationInspectorActivity) this.target, view);
                return;
            case 7:
                ActionButtonHost actionHost = (ActionButtonHost) this.target;
                actionHost.performAction();
                throw null;
            case 8:
                OverflowMenuWrapper.a((OverflowMenuWrapper) this.target, view);
                return;
            case 9:
                PasswordToggleHandler passwordToggle = (PasswordToggleHandler) this.target;
                TextView textView = passwordToggle.textField;
                if (textView != null) {
                    // The cursor position is read before the transformation changes and set back
                    // afterwards, so toggling visibility keeps the cursor in place.
                    // getSelectionEnd gives -1 when there is no selection, and that value is not
                    // restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.textField;
                    // A field currently masked by PasswordTransformationMethod is shown in plain
                    // text; any other state, including no transformation at all, becomes masked.
                    if (textView2 != null && textView2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggle.textField.setTransformationMethod(null);
                    } else {
                        passwordToggle.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.textField.setSelection(selectionEnd);
                    }
                    passwordToggle.refreshEndIcon();
                    return;
                }
                return;
            case 10:
                PlayerControlPanel controlPanel = (PlayerControlPanel) this.target;
                /**
                 * Each click flips the current full-screen state.
                 */
                controlPanel.setFullScreen(!controlPanel.isFullScreen);
                return;
            case 11:
                PlayerControlPanel controls = ((TrackSelectionListAdapter) this.target).controls;
                PlaybackPlayer playbackPlayer = controls.player;
                /**
                 * Nothing happens without a player or when isCommandAvailable(29) is false.
                 * Otherwise new parameters are built from the player's current ones, so only the
                 * audio settings change.
                 */
                if (playbackPlayer != null && ((AbstractPlaybackPlayer) playbackPlayer).isCommandAvailable(29)) {
                    PlaybackEngine player = (PlaybackEngine) controls.player;
                    TrackParametersBuilder builder = new TrackParametersBuilder((SelectorTrackParameters) player.getTrackParameters());
                    // 1 is the audio track type
                    builder.clearOverridesOfType(1);
                    // Besides dropping the audio overrides, audio is re-enabled. Row 1 of the
                    // settings list, the row from which case 12 opens the audio track list, then
                    // shows the automatic-selection label.
                    builder.setTrackTypeDisabled(1, false);
                    player.setTrackParameters(builder.build());
                    SettingsAdapter settingsAdapter = controls.settingsAdapter;
                    String string = controls.getResources().getString(R.string.exo_track_selection_auto);
                    settingsAdapter.subTexts[1] = string;
                    controls.settingsWindow.dismiss();
                    return;
                }
                return;
            case 12:
                SettingViewHolder holder = (SettingViewHolder) this.target;
                PlayerControlPanel playerControlView = holder.controls;
                /**
                 * Position 0 opens the speed list and position 1 the audio track list, both
                 * anchored to settingsButton; any other position, including
                 * RecyclerView.NO_POSITION (-1), only dismisses the settings window.
                 */
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                View anchor = playerControlView.settingsButton;
                if (bindingAdapterPosition == 0) {
                    playerControlView.displaySettingsWindow(playerControlView.speedAdapter, anchor);
                } else if (bindingAdapterPosition == 1) {
                    playerControlView.displaySettingsWindow(playerControlView.audioTrackAdapter, anchor);
                } else {
                    playerControlView.settingsWindow.dismiss();
                }
                return;
            case 13:
                PlayerControlPanel controls2 = ((TrackSelectionListAdapter) this.target).controls;
                PlaybackPlayer playbackPlayer2 = controls2.player;
                /**
                 * Uses the same guard as case 11. For text, overrides, preferred languages,
                 * preferred roles and selection flags are all cleared, but the disabled state and
                 * the settings subtexts are left as they were.
                 */
                if (playbackPlayer2 != null && ((AbstractPlaybackPlayer) playbackPlayer2).isCommandAvailable(29)) {
                    PlaybackEngine player2 = (PlaybackEngine) controls2.player;
                    TrackParametersBuilder builder2 = new TrackParametersBuilder((SelectorTrackParameters) player2.getTrackParameters());
                    // 3 is the text track type
                    builder2.clearOverridesOfType(3);
                    builder2.clearPreferredTextLanguages();
                    builder2.clearPreferredTextRoles();
                    builder2.clearTextSelectionFlags();
                    player2.setTrackParameters(builder2.build());
                    controls2.settingsWindow.dismiss();
                    return;
                }
                return;
            case 14:
                ControlsLayoutManager layoutManager = (ControlsLayoutManager) this.target;
                /**
                 * Hide callbacks are reset on every click before either animator starts; an id
                 * that matches neither view starts nothing.
                 */
                layoutManager.resetHideCallbacks();
                if (view.getId() == R.attr.exo_overflow_show) {
                    layoutManager.overflowShowAnimator.start();
                } else if (view.getId() == R.attr.exo_overflow_hide) {
                    layoutManager.overflowHideAnimator.start();
                }
                return;
            case 16:
                SelectView.d((SelectView) this.target, view);
                return;
            case 18:
                SwitchView.a((SwitchView) this.target, view);
                return;
            case 19:
                com.zenvovel.ads.fullscreen.activity.c.e((com.zenvovel.ads.fullscreen.activity.c) this.target, view);
                return;
            case 21:
                com.chartboost.sdk.impl.k9.b.a((com.chartboost.sdk.impl.k9) this.target, view);
                return;
            case 23:
                com.inmobi.media.o9.a((com.inmobi.media.o9) this.target, view);
                return;
            case 24:
                yads.q61.a((yads.q61) this.target, view);
                return;
            case 25:
                yads.q90.a((FunctionInvoker) this.target, view);
                return;
            case 26:
                yads.rb.a((yads.rb) this.target, view);
                return;
            case 27:
                com.chartboost.sdk.impl.tk.a((com.chartboost.sdk.impl.tk) this.target, view);
                return;
            default:
                /**
                 * Kinds 5, 15, 17, 20 and 22 have no case of their own and land here, so their
                 * target must be a v8 or the cast throws ClassCastException.
                 */
                com.chartboost.sdk.impl.v8.a((com.chartboost.sdk.impl.v8) this.target, view);
                return;
