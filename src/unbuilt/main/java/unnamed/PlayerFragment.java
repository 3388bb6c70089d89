// Parts of src/main/java/unnamed/PlayerFragment.java that are media3 library internals (moved unchanged).

// onViewCreated: the inlined media3 TrackSelectionParameters.fromBundle(paramsBundle)
                TrackSelectionParametersBuilder builder = new TrackSelectionParametersBuilder(0);
                /**
                 * Every key falls back to the matching DEFAULT value, so a bundle with no entries
                 * rebuilds the default parameters.
                 */
                TrackSelectionParameters defaults = TrackSelectionParameters.DEFAULT;
                builder.maxVideoWidth = paramsBundle.getInt(TrackSelectionParameters.KEY_MAX_VIDEO_WIDTH, defaults.maxVideoWidth);
                builder.maxVideoHeight = paramsBundle.getInt(TrackSelectionParameters.KEY_MAX_VIDEO_HEIGHT, defaults.maxVideoHeight);
                builder.maxVideoFrameRate = paramsBundle.getInt(TrackSelectionParameters.KEY_MAX_VIDEO_FRAME_RATE, defaults.maxVideoFrameRate);
                builder.maxVideoBitrate = paramsBundle.getInt(TrackSelectionParameters.KEY_MAX_VIDEO_BITRATE, defaults.maxVideoBitrate);
                builder.minVideoWidth = paramsBundle.getInt(TrackSelectionParameters.KEY_MIN_VIDEO_WIDTH, defaults.minVideoWidth);
                builder.minVideoHeight = paramsBundle.getInt(TrackSelectionParameters.KEY_MIN_VIDEO_HEIGHT, defaults.minVideoHeight);
                builder.minVideoFrameRate = paramsBundle.getInt(TrackSelectionParameters.KEY_MIN_VIDEO_FRAME_RATE, defaults.minVideoFrameRate);
                builder.minVideoBitrate = paramsBundle.getInt(TrackSelectionParameters.KEY_MIN_VIDEO_BITRATE, defaults.minVideoBitrate);
                builder.viewportWidth = paramsBundle.getInt(TrackSelectionParameters.KEY_VIEWPORT_WIDTH, defaults.viewportWidth);
                /**
                 * The chained assignment keeps the height in a local for the viewport-from-display
                 * test that follows.
                 */
                int viewportHeight = builder.viewportHeight = paramsBundle.getInt(TrackSelectionParameters.KEY_VIEWPORT_HEIGHT, defaults.viewportHeight);
                /**
                 * The bundle's flag counts only when both viewport dimensions are
                 * Integer.MAX_VALUE. For example, a stored width of 1920 makes this false whatever
                 * the flag says.
                 */
                builder.viewportFromDisplay = builder.viewportWidth == Integer.MAX_VALUE && viewportHeight == Integer.MAX_VALUE
                        && paramsBundle.getBoolean(TrackSelectionParameters.KEY_VIEWPORT_FROM_DISPLAY, defaults.viewportFromDisplay);
                builder.viewportOrientationMayChange = paramsBundle.getBoolean(TrackSelectionParameters.KEY_VIEWPORT_ORIENTATION_MAY_CHANGE, defaults.viewportOrientationMayChange);
                String[] videoMimeTypes = paramsBundle.getStringArray(TrackSelectionParameters.KEY_PREFERRED_VIDEO_MIME_TYPES);
                /**
                 * A missing array becomes an empty list instead of null, and the same holds for
                 * every string array below.
                 */
                builder.preferredVideoMimeTypes = ListUtils.copyOf(videoMimeTypes == null ? new String[0] : videoMimeTypes);
                String[] videoLanguages = paramsBundle.getStringArray(TrackSelectionParameters.KEY_PREFERRED_VIDEO_LANGUAGES);
                builder.preferredVideoLanguages = ListUtils.copyOf(videoLanguages == null ? new String[0] : videoLanguages);
                builder.preferredVideoRoleFlags = paramsBundle.getInt(TrackSelectionParameters.KEY_PREFERRED_VIDEO_ROLE_FLAGS, defaults.preferredVideoRoleFlags);
                String[] audioLanguages = paramsBundle.getStringArray(TrackSelectionParameters.KEY_PREFERRED_AUDIO_LANGUAGES);
                /**
                 * Audio and text languages go through normalizeLanguageCodes, while video
                 * languages and all mime types are copied as stored.
                 */
                builder.preferredAudioLanguages = TrackSelectionParametersBuilder.normalizeLanguageCodes(audioLanguages == null ? new String[0] : audioLanguages);
                builder.preferredAudioRoleFlags = paramsBundle.getInt(TrackSelectionParameters.KEY_PREFERRED_AUDIO_ROLE_FLAGS, defaults.preferredAudioRoleFlags);
                builder.maxAudioChannelCount = paramsBundle.getInt(TrackSelectionParameters.KEY_MAX_AUDIO_CHANNEL_COUNT, defaults.maxAudioChannelCount);
                builder.maxAudioBitrate = paramsBundle.getInt(TrackSelectionParameters.KEY_MAX_AUDIO_BITRATE, defaults.maxAudioBitrate);
                String[] audioMimeTypes = paramsBundle.getStringArray(TrackSelectionParameters.KEY_PREFERRED_AUDIO_MIME_TYPES);
                builder.preferredAudioMimeTypes = ListUtils.copyOf(audioMimeTypes == null ? new String[0] : audioMimeTypes);
                /**
                 * A nested offload bundle takes precedence. Without it, the same three settings
                 * are read from flat keys of the top-level bundle.
                 */
                BaseBundle offloadBundle = paramsBundle.getBundle(TrackSelectionParameters.KEY_AUDIO_OFFLOAD);
                AudioOffloadSettings offloadSettings;
                if (offloadBundle != null) {
                    AudioOffloadSettingsBuilder offloadBuilder = new AudioOffloadSettingsBuilder();
                    AudioOffloadSettings offloadDefaults = AudioOffloadSettings.DEFAULT;
                    offloadBuilder.mode = offloadBundle.getInt(AudioOffloadSettings.KEY_MODE, offloadDefaults.mode);
                    offloadBuilder.gaplessRequired = offloadBundle.getBoolean(AudioOffloadSettings.KEY_GAPLESS_REQUIRED, offloadDefaults.gaplessRequired);
                    offloadBuilder.speedChangeRequired = offloadBundle.getBoolean(AudioOffloadSettings.KEY_SPEED_CHANGE_REQUIRED, offloadDefaults.speedChangeRequired);
                    offloadSettings = new AudioOffloadSettings(offloadBuilder);
                } else {
                    AudioOffloadSettingsBuilder offloadBuilder = new AudioOffloadSettingsBuilder();
                    AudioOffloadSettings offloadDefaults = AudioOffloadSettings.DEFAULT;
                    // Reads from paramsBundle, not offloadBundle, which is null on this path.
                    offloadBuilder.mode = paramsBundle.getInt(TrackSelectionParameters.KEY_AUDIO_OFFLOAD_MODE, offloadDefaults.mode);
                    offloadBuilder.gaplessRequired = paramsBundle.getBoolean(TrackSelectionParameters.KEY_AUDIO_OFFLOAD_GAPLESS, offloadDefaults.gaplessRequired);
                    offloadBuilder.speedChangeRequired = paramsBundle.getBoolean(TrackSelectionParameters.KEY_AUDIO_OFFLOAD_SPEED_CHANGE, offloadDefaults.speedChangeRequired);
                    offloadSettings = new AudioOffloadSettings(offloadBuilder);
                }
                builder.audioOffloadSettings = offloadSettings;
                String[] textLanguages = paramsBundle.getStringArray(TrackSelectionParameters.KEY_PREFERRED_TEXT_LANGUAGES);
                builder.preferredTextLanguages = TrackSelectionParametersBuilder.normalizeLanguageCodes(textLanguages == null ? new String[0] : textLanguages);
                builder.preferredTextRoleFlags = paramsBundle.getInt(TrackSelectionParameters.KEY_PREFERRED_TEXT_ROLE_FLAGS, defaults.preferredTextRoleFlags);
                /**
                 * Text selection by default can be true only when no preferred text languages and
                 * no text role flags are set. With one language present, it is false whatever the
                 * bundle says.
                 */
                builder.selectTextByDefault = builder.preferredTextLanguages.isEmpty() && builder.preferredTextRoleFlags == 0
                        && paramsBundle.getBoolean(TrackSelectionParameters.KEY_SELECT_TEXT_BY_DEFAULT, defaults.selectTextByDefault);
                builder.ignoredTextSelectionFlags = paramsBundle.getInt(TrackSelectionParameters.KEY_IGNORED_TEXT_SELECTION_FLAGS, defaults.ignoredTextSelectionFlags);
                builder.selectUndeterminedTextLanguage = paramsBundle.getBoolean(TrackSelectionParameters.KEY_SELECT_UNDETERMINED_TEXT_LANGUAGE, defaults.selectUndeterminedTextLanguage);
                builder.prioritizeImageOverVideo = paramsBundle.getBoolean(TrackSelectionParameters.KEY_PRIORITIZE_IMAGE_OVER_VIDEO, defaults.prioritizeImageOverVideo);
                builder.forceLowestBitrate = paramsBundle.getBoolean(TrackSelectionParameters.KEY_FORCE_LOWEST_BITRATE, defaults.forceLowestBitrate);
                builder.forceHighestSupportedBitrate = paramsBundle.getBoolean(TrackSelectionParameters.KEY_FORCE_HIGHEST_SUPPORTED_BITRATE, defaults.forceHighestSupportedBitrate);
                ArrayList overrideBundles = paramsBundle.getParcelableArrayList(TrackSelectionParameters.KEY_SELECTION_OVERRIDES);
                FixedList overrides;
                if (overrideBundles == null) {
                    // Absent overrides give an empty list, so the loop below adds nothing.
                    overrides = FixedList.EMPTY;
                } else {
                    overrides = BundleListUtils.fromBundleList(new OverrideConverter(10), overrideBundles);
                }
                /**
                 * Overrides are keyed by track group. If two entries share a group, HashMap.put
                 * keeps the later one.
                 */
                builder.overrides = new HashMap<>();
                for (int index = 0; index < overrides.count; index++) {
                    TrackOverride override = (TrackOverride) overrides.get(index);
                    builder.overrides.put(override.trackGroup, override);
                }
                int[] disabledTypes = paramsBundle.getIntArray(TrackSelectionParameters.KEY_DISABLED_TRACK_TYPES);
                if (disabledTypes == null) {
                    // A missing array means no disabled types. Duplicate type values collapse in
                    // the HashSet below.
                    disabledTypes = new int[0];
                }
                builder.disabledTrackTypes = new HashSet<>();
                for (int type : disabledTypes) {
                    builder.disabledTrackTypes.add(type);
                }
                /**
                 * The parameters are built from the builder only after every field has been
                 * filled.
                 */
                trackParams = new TrackSelectionParameters(builder);

// buildPlayer: ExoPlayer.Builder field writes behind its setters, and the inlined DefaultBandwidthMeter.Builder(context) defaults
        Checks.checkState(!builder.buildCalled);
        /**
         * Every write is preceded by a check that build has not been called, so changing the
         * builder after build throws. Both seek increments are 10000 ms, which is 10 seconds.
         */
        builder.seekBackIncrementMs = 10000;
        Checks.checkState(!builder.buildCalled);
        builder.seekForwardIncrementMs = 10000;
        Checks.checkState(!builder.buildCalled);
        /**
         * The release timeout is set to 15000 ms.
         */
        builder.releaseTimeoutMs = 15000;
        // Initial bitrate estimates per network type
        HashMap initialBitrates = new HashMap<Integer, Long>(8);
        /**
         * Key 0 gets an estimate of 1,000,000, and each other listed key gets C.TIME_UNSET.
         */
        initialBitrates.put(0, 1000000L);
        initialBitrates.put(2, C.TIME_UNSET);
        initialBitrates.put(3, C.TIME_UNSET);
        initialBitrates.put(4, C.TIME_UNSET);
        initialBitrates.put(5, C.TIME_UNSET);
        initialBitrates.put(10, C.TIME_UNSET);
        initialBitrates.put(9, C.TIME_UNSET);
        initialBitrates.put(7, C.TIME_UNSET);
        /**
         * The meter gets the application context, not the fragment's own context.
         */
        BandwidthEstimator manager = new BandwidthEstimator(
                requireContext().getApplicationContext(),
                initialBitrates);
        Checks.checkState(!builder.buildCalled);
        /**
         * The supplier wraps this single meter instance, behind the same build check as the writes
         * above.
         */
        builder.bandwidthMeterSupplier = new ConstantSupplier(manager, 3);

// savePlayerState: ExoPlayerImpl's private verifyApplicationThread()
            ((PlayerEngine) player).checkThread();
