/*
 * LoaderSpec with two modes: type 0 accepts any model and pairs a ModelKey with a mode-1
 * ModelFetcher, and type 1 does the same for File models with mode 0. Any other type reports that
 * it cannot handle a model and builds nothing.
 */
package unnamed;

import java.io.File;

public final class ModelLoaderFactory implements LoaderSpec {
    /**
     * Shared type 0 instance that accepts every model.
     */
    public static final ModelLoaderFactory INSTANCE = new ModelLoaderFactory(0);
    public final int type;

    public ModelLoaderFactory(int i) {
        this.type = i;
    }

    @Override
    public final LoadTarget buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch (this.type) {
            case 0:
                return new LoadTarget(new ModelKey(model), new ModelFetcher(model, 1));
            case 1:
                {
                    // A non-File model throws ClassCastException here and also in canHandle.
                    File file = (File) model;
                    return new LoadTarget(new ModelKey(file), new ModelFetcher(file, 0));
                }
            default:
                // Returns null for types other than 0 and 1, matching canHandle returning false.
                return null;
        }
    }

    @Override
    public final boolean canHandle(Object model) {
        switch (this.type) {
            case 0:
                return true;
            case 1:
                {
                    File file = (File) model;
                    return true;
                }
            default:
                return false;
        }
    }
}
