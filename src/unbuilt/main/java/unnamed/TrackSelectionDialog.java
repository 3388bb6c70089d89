// Parts of src/main/java/unnamed/TrackSelectionDialog.java that are media3-ui internals (moved unchanged).

// TrackTabFragment.onCreateView: TrackSelectionView's private fields and updateViews(), i.e. the body of its public init(...)
            final Map trackGroupsHashMap = trackSelectionView.overrides;
            final ArrayList trackGroupList = trackSelectionView.trackGroups;

            trackSelectionView.isDisabled = isDisabled;
            trackSelectionView.listener = this;

            trackGroupList.clear();
            /**
             * trackGroups is replaced in place with the new tracks.
             */
            trackGroupList.addAll(tracks);

            trackGroupsHashMap.clear();

            boolean disableDefaultOverride = trackSelectionView.allowMultipleOverrides;
            /**
             * The overrides are filled only after trackGroups is reset, filtered against the same
             * tracks with allowMultipleOverrides as the third argument; updateViews runs last, so
             * it builds from both refreshed collections.
             */
            trackGroupsHashMap.putAll(TrackSelectionView.filterOverrides(overrides, tracks, disableDefaultOverride));
            trackSelectionView.updateViews();
