package app.vast.merge;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.VastTree;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

public final class WrapperMergeUtils {

    /**
     * Replace provided parent's ad model with provided child content
     * and build parent VastTree model with change wrapper.
     * @param parsedVastTree parsing result that going to be merged.
     * @param parentVastTree parent tree, for update with merged result.
     * @param parentWrapperContainer wrapper to be updated.
     * @return instance of VastTree model with merged contents.
     */
    @NonNull
    public static VastTree mergeParsedResultWithParents(
            @NonNull VastTree parsedVastTree,
            @NonNull VastTree parentVastTree,
            @NonNull AdContainer<Wrapper> parentWrapperContainer) {

        // This check uses equals, but AdReplacingFunction matches by identity. The container's ad
        // should therefore be the very instance held in parentVastTree.ads.
        if (!parentVastTree.ads.contains(parentWrapperContainer.ad)) {
            throw new IllegalArgumentException("parentVastTree parameter should contains same ad that passed in parentWrapperContainer. " +
                    "Wrong argument passed for WrapperMergeUtilsTest::mergeParsedResultWithParents");
        }

        // The child tree goes into the wrapper, the wrapper into the ad, and the ad into the
        // parent tree. Each level is rebuilt through its builder.
        final Wrapper wrapper = parentWrapperContainer.model.newBuilder()
                .setVastTree(parsedVastTree)
                .build();

        final Ad parentAd = parentWrapperContainer.ad;
        final Ad updatedAd = parentAd.newBuilder()
                .setWrapper(wrapper)
                .build();

        // Every other ad keeps its position, and only parentAd is swapped for updatedAd.
        final List<Ad> ads = Lists.mapLazy(
                parentVastTree.ads,
                new AdReplacingFunction(parentAd, updatedAd)
        );

        return parentVastTree.newBuilder()
                .setAds(ads).build();
    }
}
