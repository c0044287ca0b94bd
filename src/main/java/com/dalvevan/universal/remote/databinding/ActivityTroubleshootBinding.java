/*
 * Wraps the view tree inflated from R.layout.activity_troubleshoot and exposes each required view
 * in it as a public final field, so callers read views directly instead of looking them up by id.
 * Control runs from either inflate overload into bind. bind looks up each id in a fixed order
 * through MirrorEventType.findChildViewById, casts each result to its field's type and hands the
 * full set to the private constructor. If any lookup returns null, bind stops at that id and
 * throws a NullPointerException naming the resource, so a binding that is returned never has a
 * null field. The root itself is not looked up: it is cast to ConstraintLayout and serves both as
 * the view returned by getRoot and as settingContent.
 */
package com.dalvevan.universal.remote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalvevan.universal.remote.R;
import com.dalvevan.universal.remote.customView.TitleView;

import binding.MirrorEventType;
import binding.TextSource;

/**
 * Instances can only come from the static inflate and bind methods, because the constructor is
 * private. Each instance holds references into one inflated tree and does no work after
 * construction. It implements TextSource through getRoot, its only instance method.
 */
public final class ActivityTroubleshootBinding implements TextSource {
    /**
     * Private root of the bound tree, filled by casting the view handed to bind; getRoot is the
     * only way to read it. It is the same object as settingContent, so a change made through
     * either reference affects one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First view bind looks up. If the layout lacks it, the error message names this id and no
     * later lookup runs. It is typed TextView, so the view with this id must be a TextView or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final TextView linkToSamsungQa;

    /**
     * Looked up by id, unlike settingContent, which is the root itself. It must be a
     * ConstraintLayout or the cast in bind fails.
     */
    @NonNull
    public final ConstraintLayout nestedContent;

    /**
     * Never looked up by id: bind assigns the root cast to ConstraintLayout, so this field and
     * getRoot refer to one view. A layout whose root is not a ConstraintLayout fails bind with
     * ClassCastException at that cast, after the first two lookups have already succeeded.
     */
    @NonNull
    public final ConstraintLayout settingContent;

    /**
     * Typed as the app's TitleView, so the layout must hold that class or a subclass at this id.
     * Any other view there makes the cast in bind throw ClassCastException rather than the
     * missing-view NullPointerException.
     */
    @NonNull
    public final TitleView titleView;

    /**
     * Held as a plain View, so any view class at this id passes bind; only its presence is
     * checked.
     */
    @NonNull
    public final View titleViewBg;

    /**
     * Starts the topic 1 fields. The bottom views of topics 1, 2 and 6 are plain View, so bind
     * checks only that they exist.
     */
    @NonNull
    public final View topic1BottomView;

    /**
     * ConstraintLayout cast in bind. Topic 1 has one child container, while topic 2 has six and
     * topic 6 has two.
     */
    @NonNull
    public final ConstraintLayout topic1ChildContent;

    @NonNull
    public final TextView topic1ChildTitle;

    /**
     * Container for topic 1. Every topicNContent field, for topics 1 to 8, is typed
     * ConstraintLayout, so each of those ids must hold that class in the layout.
     */
    @NonNull
    public final ConstraintLayout topic1Content;

    /**
     * Topic 1 holds five description rows, Desc1 to Desc5, each a TextView with a matching Oval
     * field.
     */
    @NonNull
    public final TextView topic1Desc1;

    /**
     * In topic 1, as in topics 2 and 6, the Oval fields are typed View, whereas topics 3, 4, 5, 7
     * and 8 type them as TextView. Changing the class of one of these views in the layout
     * therefore matters only for the second group, where the cast requires a TextView.
     */
    @NonNull
    public final View topic1Desc1Oval;

    @NonNull
    public final TextView topic1Desc2;

    @NonNull
    public final View topic1Desc2Oval;

    @NonNull
    public final TextView topic1Desc3;

    @NonNull
    public final View topic1Desc3Oval;

    @NonNull
    public final TextView topic1Desc4;

    @NonNull
    public final View topic1Desc4Oval;

    @NonNull
    public final TextView topic1Desc5;

    @NonNull
    public final View topic1Desc5Oval;

    /**
     * ImageView is required here; a view of another class at this id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final ImageView topic1TitleIcon;

    /**
     * Starts topic 2, the largest group: six children, each with a title, a container, description
     * rows and an icon.
     */
    @NonNull
    public final View topic2BottomView;

    /**
     * The six child containers are numbered 1 to 6, and each is a ConstraintLayout. bind looks up
     * all six before any child title, so a missing container is reported ahead of any missing
     * title.
     */
    @NonNull
    public final ConstraintLayout topic2Child1Content;

    @NonNull
    public final ConstraintLayout topic2Child2Content;

    @NonNull
    public final ConstraintLayout topic2Child3Content;

    @NonNull
    public final ConstraintLayout topic2Child4Content;

    @NonNull
    public final ConstraintLayout topic2Child5Content;

    @NonNull
    public final ConstraintLayout topic2Child6Content;

    /**
     * Each topic 2 child has a title TextView, a Content ConstraintLayout, description TextViews
     * each paired with a View Oval, and an ImageView icon. The number of descriptions varies by
     * child: four for child 1, three for children 2, 4, 5 and 6, and two for child 3.
     */
    @NonNull
    public final TextView topic2ChildTitle1;

    @NonNull
    public final ConstraintLayout topic2ChildTitle1Content;

    @NonNull
    public final TextView topic2ChildTitle1Desc1;

    /**
     * The only description row with extra fields: this TextView and the next are looked up right
     * after topic2ChildTitle1Desc1 and before its Oval.
     */
    @NonNull
    public final TextView topic2ChildTitle1Desc1Child;

    /**
     * Typed TextView, not ImageView like the other icon fields, so bind casts the view at this id
     * to TextView; an ImageView there would make that cast throw ClassCastException.
     */
    @NonNull
    public final TextView topic2ChildTitle1Desc1ChildIcon;

    @NonNull
    public final View topic2ChildTitle1Desc1Oval;

    @NonNull
    public final TextView topic2ChildTitle1Desc2;

    @NonNull
    public final View topic2ChildTitle1Desc2Oval;

    @NonNull
    public final TextView topic2ChildTitle1Desc3;

    @NonNull
    public final View topic2ChildTitle1Desc3Oval;

    @NonNull
    public final TextView topic2ChildTitle1Desc4;

    @NonNull
    public final View topic2ChildTitle1Desc4Oval;

    /**
     * Each topic 2 child's icon is an ImageView, cast in bind after that child's last Oval.
     */
    @NonNull
    public final ImageView topic2ChildTitle1Icon;

    @NonNull
    public final TextView topic2ChildTitle2;

    @NonNull
    public final ConstraintLayout topic2ChildTitle2Content;

    @NonNull
    public final TextView topic2ChildTitle2Desc1;

    @NonNull
    public final View topic2ChildTitle2Desc1Oval;

    @NonNull
    public final TextView topic2ChildTitle2Desc2;

    @NonNull
    public final View topic2ChildTitle2Desc2Oval;

    @NonNull
    public final TextView topic2ChildTitle2Desc3;

    @NonNull
    public final View topic2ChildTitle2Desc3Oval;

    @NonNull
    public final ImageView topic2ChildTitle2Icon;

    @NonNull
    public final TextView topic2ChildTitle3;

    @NonNull
    public final ConstraintLayout topic2ChildTitle3Content;

    @NonNull
    public final TextView topic2ChildTitle3Desc1;

    @NonNull
    public final View topic2ChildTitle3Desc1Oval;

    @NonNull
    public final TextView topic2ChildTitle3Desc2;

    @NonNull
    public final View topic2ChildTitle3Desc2Oval;

    @NonNull
    public final ImageView topic2ChildTitle3Icon;

    @NonNull
    public final TextView topic2ChildTitle4;

    @NonNull
    public final ConstraintLayout topic2ChildTitle4Content;

    @NonNull
    public final TextView topic2ChildTitle4Desc1;

    @NonNull
    public final View topic2ChildTitle4Desc1Oval;

    @NonNull
    public final TextView topic2ChildTitle4Desc2;

    @NonNull
    public final View topic2ChildTitle4Desc2Oval;

    @NonNull
    public final TextView topic2ChildTitle4Desc3;

    @NonNull
    public final View topic2ChildTitle4Desc3Oval;

    @NonNull
    public final ImageView topic2ChildTitle4Icon;

    @NonNull
    public final TextView topic2ChildTitle5;

    @NonNull
    public final ConstraintLayout topic2ChildTitle5Content;

    @NonNull
    public final TextView topic2ChildTitle5Desc1;

    @NonNull
    public final View topic2ChildTitle5Desc1Oval;

    @NonNull
    public final TextView topic2ChildTitle5Desc2;

    @NonNull
    public final View topic2ChildTitle5Desc2Oval;

    @NonNull
    public final TextView topic2ChildTitle5Desc3;

    @NonNull
    public final View topic2ChildTitle5Desc3Oval;

    @NonNull
    public final ImageView topic2ChildTitle5Icon;

    @NonNull
    public final TextView topic2ChildTitle6;

    @NonNull
    public final ConstraintLayout topic2ChildTitle6Content;

    @NonNull
    public final TextView topic2ChildTitle6Desc1;

    @NonNull
    public final View topic2ChildTitle6Desc1Oval;

    @NonNull
    public final TextView topic2ChildTitle6Desc2;

    @NonNull
    public final View topic2ChildTitle6Desc2Oval;

    @NonNull
    public final TextView topic2ChildTitle6Desc3;

    @NonNull
    public final View topic2ChildTitle6Desc3Oval;

    @NonNull
    public final ImageView topic2ChildTitle6Icon;

    /**
     * Topic 2's own container. It is looked up after all six children, and the constructor also
     * receives it after them, so both lists must keep that position.
     */
    @NonNull
    public final ConstraintLayout topic2Content;

    @NonNull
    public final ImageView topic2TitleIcon;

    /**
     * Topics 3, 4, 5, 7 and 8 have no child containers. Each has a content layout, description
     * TextViews with TextView-typed Ovals, and an ImageView icon. Topics 3, 7 and 8 have one
     * description; topics 4 and 5 have three.
     */
    @NonNull
    public final ConstraintLayout topic3Content;

    @NonNull
    public final TextView topic3Desc1;

    /**
     * TextView here, unlike the View-typed Ovals of topics 1, 2 and 6, so bind casts to TextView,
     * and a non-text view at this id fails with ClassCastException.
     */
    @NonNull
    public final TextView topic3Desc1Oval;

    @NonNull
    public final ImageView topic3TitleIcon;

    @NonNull
    public final ConstraintLayout topic4Content;

    /**
     * Topic 4 has three description rows, and both the text and Oval fields of each row are
     * TextView.
     */
    @NonNull
    public final TextView topic4Desc1;

    @NonNull
    public final TextView topic4Desc1Oval;

    @NonNull
    public final TextView topic4Desc2;

    @NonNull
    public final TextView topic4Desc2Oval;

    @NonNull
    public final TextView topic4Desc3;

    @NonNull
    public final TextView topic4Desc3Oval;

    @NonNull
    public final ImageView topic4TitleIcon;

    @NonNull
    public final ConstraintLayout topic5Content;

    /**
     * Same three-row shape as topic 4, with TextView for both text and Oval.
     */
    @NonNull
    public final TextView topic5Desc1;

    @NonNull
    public final TextView topic5Desc1Oval;

    @NonNull
    public final TextView topic5Desc2;

    @NonNull
    public final TextView topic5Desc2Oval;

    @NonNull
    public final TextView topic5Desc3;

    @NonNull
    public final TextView topic5Desc3Oval;

    @NonNull
    public final ImageView topic5TitleIcon;

    /**
     * Topic 6 follows the topic 2 pattern with two children of one description each, and its Ovals
     * are plain View again.
     */
    @NonNull
    public final View topic6BottomView;

    @NonNull
    public final ConstraintLayout topic6Child1Content;

    @NonNull
    public final ConstraintLayout topic6Child2Content;

    /**
     * Child title for topic 6, followed by one description with a View Oval and an ImageView icon.
     * Unlike topic 2, there is no ChildTitle Content field here.
     */
    @NonNull
    public final TextView topic6ChildTitle1;

    @NonNull
    public final TextView topic6ChildTitle1Desc1;

    @NonNull
    public final View topic6ChildTitle1Desc1Oval;

    @NonNull
    public final ImageView topic6ChildTitle1Icon;

    @NonNull
    public final TextView topic6ChildTitle2;

    @NonNull
    public final TextView topic6ChildTitle2Desc1;

    @NonNull
    public final View topic6ChildTitle2Desc1Oval;

    @NonNull
    public final ImageView topic6ChildTitle2Icon;

    @NonNull
    public final ConstraintLayout topic6Content;

    @NonNull
    public final ImageView topic6TitleIcon;

    @NonNull
    public final ConstraintLayout topic7Content;

    /**
     * Topics 7 and 8 each hold one description row whose Oval is a TextView.
     */
    @NonNull
    public final TextView topic7Desc1;

    @NonNull
    public final TextView topic7Desc1Oval;

    @NonNull
    public final ImageView topic7TitleIcon;

    @NonNull
    public final ConstraintLayout topic8Content;

    @NonNull
    public final TextView topic8Desc1;

    @NonNull
    public final TextView topic8Desc1Oval;

    @NonNull
    public final ImageView topic8TitleIcon;

    /**
     * Eight topic title TextViews, one per topic. bind looks them up together after all the topic
     * groups, not alongside their own topics.
     */
    @NonNull
    public final TextView topicTitle1;

    @NonNull
    public final TextView topicTitle2;

    @NonNull
    public final TextView topicTitle3;

    @NonNull
    public final TextView topicTitle4;

    @NonNull
    public final TextView topicTitle5;

    @NonNull
    public final TextView topicTitle6;

    @NonNull
    public final TextView topicTitle7;

    @NonNull
    public final TextView topicTitle8;

    /**
     * These four TextViews and the two views after them are the last lookups in bind; like every
     * other field, all are required.
     */
    @NonNull
    public final TextView troubleshootFaq;

    @NonNull
    public final TextView troubleshootTutorial;

    @NonNull
    public final TextView troubleshootTutorialBoost;

    @NonNull
    public final TextView troubleshootTutorialHint;

    /**
     * Plain View, so only its presence is checked.
     */
    @NonNull
    public final View viewBelowTitleView;

    /**
     * Last lookup in bind. If every earlier view exists but this one does not, the exception names
     * this id.
     */
    @NonNull
    public final ImageView viewOfContentBg;

    private ActivityTroubleshootBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView linkToSamsungQa, @NonNull ConstraintLayout nestedContent,
            @NonNull ConstraintLayout settingContent, @NonNull TitleView titleView,
            @NonNull View titleViewBg, @NonNull View topic1BottomView,
            @NonNull ConstraintLayout topic1ChildContent, @NonNull TextView topic1ChildTitle,
            @NonNull ConstraintLayout topic1Content, @NonNull TextView topic1Desc1,
            @NonNull View topic1Desc1Oval, @NonNull TextView topic1Desc2,
            @NonNull View topic1Desc2Oval, @NonNull TextView topic1Desc3,
            @NonNull View topic1Desc3Oval, @NonNull TextView topic1Desc4,
            @NonNull View topic1Desc4Oval, @NonNull TextView topic1Desc5,
            @NonNull View topic1Desc5Oval, @NonNull ImageView topic1TitleIcon,
            @NonNull View topic2BottomView, @NonNull ConstraintLayout topic2Child1Content,
            @NonNull ConstraintLayout topic2Child2Content,
            @NonNull ConstraintLayout topic2Child3Content,
            @NonNull ConstraintLayout topic2Child4Content,
            @NonNull ConstraintLayout topic2Child5Content,
            @NonNull ConstraintLayout topic2Child6Content, @NonNull TextView topic2ChildTitle1,
            @NonNull ConstraintLayout topic2ChildTitle1Content,
            @NonNull TextView topic2ChildTitle1Desc1,
            @NonNull TextView topic2ChildTitle1Desc1Child,
            @NonNull TextView topic2ChildTitle1Desc1ChildIcon,
            @NonNull View topic2ChildTitle1Desc1Oval, @NonNull TextView topic2ChildTitle1Desc2,
            @NonNull View topic2ChildTitle1Desc2Oval, @NonNull TextView topic2ChildTitle1Desc3,
            @NonNull View topic2ChildTitle1Desc3Oval, @NonNull TextView topic2ChildTitle1Desc4,
            @NonNull View topic2ChildTitle1Desc4Oval, @NonNull ImageView topic2ChildTitle1Icon,
            @NonNull TextView topic2ChildTitle2,
            @NonNull ConstraintLayout topic2ChildTitle2Content,
            @NonNull TextView topic2ChildTitle2Desc1, @NonNull View topic2ChildTitle2Desc1Oval,
            @NonNull TextView topic2ChildTitle2Desc2, @NonNull View topic2ChildTitle2Desc2Oval,
            @NonNull TextView topic2ChildTitle2Desc3, @NonNull View topic2ChildTitle2Desc3Oval,
            @NonNull ImageView topic2ChildTitle2Icon, @NonNull TextView topic2ChildTitle3,
            @NonNull ConstraintLayout topic2ChildTitle3Content,
            @NonNull TextView topic2ChildTitle3Desc1, @NonNull View topic2ChildTitle3Desc1Oval,
            @NonNull TextView topic2ChildTitle3Desc2, @NonNull View topic2ChildTitle3Desc2Oval,
            @NonNull ImageView topic2ChildTitle3Icon, @NonNull TextView topic2ChildTitle4,
            @NonNull ConstraintLayout topic2ChildTitle4Content,
            @NonNull TextView topic2ChildTitle4Desc1, @NonNull View topic2ChildTitle4Desc1Oval,
            @NonNull TextView topic2ChildTitle4Desc2, @NonNull View topic2ChildTitle4Desc2Oval,
            @NonNull TextView topic2ChildTitle4Desc3, @NonNull View topic2ChildTitle4Desc3Oval,
            @NonNull ImageView topic2ChildTitle4Icon, @NonNull TextView topic2ChildTitle5,
            @NonNull ConstraintLayout topic2ChildTitle5Content,
            @NonNull TextView topic2ChildTitle5Desc1, @NonNull View topic2ChildTitle5Desc1Oval,
            @NonNull TextView topic2ChildTitle5Desc2, @NonNull View topic2ChildTitle5Desc2Oval,
            @NonNull TextView topic2ChildTitle5Desc3, @NonNull View topic2ChildTitle5Desc3Oval,
            @NonNull ImageView topic2ChildTitle5Icon, @NonNull TextView topic2ChildTitle6,
            @NonNull ConstraintLayout topic2ChildTitle6Content,
            @NonNull TextView topic2ChildTitle6Desc1, @NonNull View topic2ChildTitle6Desc1Oval,
            @NonNull TextView topic2ChildTitle6Desc2, @NonNull View topic2ChildTitle6Desc2Oval,
            @NonNull TextView topic2ChildTitle6Desc3, @NonNull View topic2ChildTitle6Desc3Oval,
            @NonNull ImageView topic2ChildTitle6Icon,
            @NonNull ConstraintLayout topic2Content, @NonNull ImageView topic2TitleIcon,
            @NonNull ConstraintLayout topic3Content, @NonNull TextView topic3Desc1,
            @NonNull TextView topic3Desc1Oval, @NonNull ImageView topic3TitleIcon,
            @NonNull ConstraintLayout topic4Content, @NonNull TextView topic4Desc1,
            @NonNull TextView topic4Desc1Oval, @NonNull TextView topic4Desc2,
            @NonNull TextView topic4Desc2Oval, @NonNull TextView topic4Desc3,
            @NonNull TextView topic4Desc3Oval, @NonNull ImageView topic4TitleIcon,
            @NonNull ConstraintLayout topic5Content, @NonNull TextView topic5Desc1,
            @NonNull TextView topic5Desc1Oval, @NonNull TextView topic5Desc2,
            @NonNull TextView topic5Desc2Oval, @NonNull TextView topic5Desc3,
            @NonNull TextView topic5Desc3Oval, @NonNull ImageView topic5TitleIcon,
            @NonNull View topic6BottomView, @NonNull ConstraintLayout topic6Child1Content,
            @NonNull ConstraintLayout topic6Child2Content, @NonNull TextView topic6ChildTitle1,
            @NonNull TextView topic6ChildTitle1Desc1, @NonNull View topic6ChildTitle1Desc1Oval,
            @NonNull ImageView topic6ChildTitle1Icon, @NonNull TextView topic6ChildTitle2,
            @NonNull TextView topic6ChildTitle2Desc1, @NonNull View topic6ChildTitle2Desc1Oval,
            @NonNull ImageView topic6ChildTitle2Icon,
            @NonNull ConstraintLayout topic6Content, @NonNull ImageView topic6TitleIcon,
            @NonNull ConstraintLayout topic7Content, @NonNull TextView topic7Desc1,
            @NonNull TextView topic7Desc1Oval, @NonNull ImageView topic7TitleIcon,
            @NonNull ConstraintLayout topic8Content, @NonNull TextView topic8Desc1,
            @NonNull TextView topic8Desc1Oval, @NonNull ImageView topic8TitleIcon,
            @NonNull TextView topicTitle1, @NonNull TextView topicTitle2,
            @NonNull TextView topicTitle3, @NonNull TextView topicTitle4,
            @NonNull TextView topicTitle5, @NonNull TextView topicTitle6,
            @NonNull TextView topicTitle7, @NonNull TextView topicTitle8,
            @NonNull TextView troubleshootFaq, @NonNull TextView troubleshootTutorial,
            @NonNull TextView troubleshootTutorialBoost, @NonNull TextView troubleshootTutorialHint,
            @NonNull View viewBelowTitleView, @NonNull ImageView viewOfContentBg) {
        this.rootView = rootView;
        this.linkToSamsungQa = linkToSamsungQa;
        this.nestedContent = nestedContent;
        // When built by bind, this is the same object as rootView, stored again under a second
        // name.
        this.settingContent = settingContent;
        this.titleView = titleView;
        this.titleViewBg = titleViewBg;
        this.topic1BottomView = topic1BottomView;
        this.topic1ChildContent = topic1ChildContent;
        this.topic1ChildTitle = topic1ChildTitle;
        this.topic1Content = topic1Content;
        this.topic1Desc1 = topic1Desc1;
        this.topic1Desc1Oval = topic1Desc1Oval;
        this.topic1Desc2 = topic1Desc2;
        this.topic1Desc2Oval = topic1Desc2Oval;
        this.topic1Desc3 = topic1Desc3;
        this.topic1Desc3Oval = topic1Desc3Oval;
        this.topic1Desc4 = topic1Desc4;
        this.topic1Desc4Oval = topic1Desc4Oval;
        this.topic1Desc5 = topic1Desc5;
        this.topic1Desc5Oval = topic1Desc5Oval;
        this.topic1TitleIcon = topic1TitleIcon;
        this.topic2BottomView = topic2BottomView;
        this.topic2Child1Content = topic2Child1Content;
        this.topic2Child2Content = topic2Child2Content;
        this.topic2Child3Content = topic2Child3Content;
        this.topic2Child4Content = topic2Child4Content;
        this.topic2Child5Content = topic2Child5Content;
        this.topic2Child6Content = topic2Child6Content;
        this.topic2ChildTitle1 = topic2ChildTitle1;
        this.topic2ChildTitle1Content = topic2ChildTitle1Content;
        this.topic2ChildTitle1Desc1 = topic2ChildTitle1Desc1;
        this.topic2ChildTitle1Desc1Child = topic2ChildTitle1Desc1Child;
        this.topic2ChildTitle1Desc1ChildIcon = topic2ChildTitle1Desc1ChildIcon;
        this.topic2ChildTitle1Desc1Oval = topic2ChildTitle1Desc1Oval;
        this.topic2ChildTitle1Desc2 = topic2ChildTitle1Desc2;
        this.topic2ChildTitle1Desc2Oval = topic2ChildTitle1Desc2Oval;
        this.topic2ChildTitle1Desc3 = topic2ChildTitle1Desc3;
        this.topic2ChildTitle1Desc3Oval = topic2ChildTitle1Desc3Oval;
        this.topic2ChildTitle1Desc4 = topic2ChildTitle1Desc4;
        this.topic2ChildTitle1Desc4Oval = topic2ChildTitle1Desc4Oval;
        this.topic2ChildTitle1Icon = topic2ChildTitle1Icon;
        this.topic2ChildTitle2 = topic2ChildTitle2;
        this.topic2ChildTitle2Content = topic2ChildTitle2Content;
        this.topic2ChildTitle2Desc1 = topic2ChildTitle2Desc1;
        this.topic2ChildTitle2Desc1Oval = topic2ChildTitle2Desc1Oval;
        this.topic2ChildTitle2Desc2 = topic2ChildTitle2Desc2;
        this.topic2ChildTitle2Desc2Oval = topic2ChildTitle2Desc2Oval;
        this.topic2ChildTitle2Desc3 = topic2ChildTitle2Desc3;
        this.topic2ChildTitle2Desc3Oval = topic2ChildTitle2Desc3Oval;
        this.topic2ChildTitle2Icon = topic2ChildTitle2Icon;
        this.topic2ChildTitle3 = topic2ChildTitle3;
        this.topic2ChildTitle3Content = topic2ChildTitle3Content;
        this.topic2ChildTitle3Desc1 = topic2ChildTitle3Desc1;
        this.topic2ChildTitle3Desc1Oval = topic2ChildTitle3Desc1Oval;
        this.topic2ChildTitle3Desc2 = topic2ChildTitle3Desc2;
        this.topic2ChildTitle3Desc2Oval = topic2ChildTitle3Desc2Oval;
        this.topic2ChildTitle3Icon = topic2ChildTitle3Icon;
        this.topic2ChildTitle4 = topic2ChildTitle4;
        this.topic2ChildTitle4Content = topic2ChildTitle4Content;
        this.topic2ChildTitle4Desc1 = topic2ChildTitle4Desc1;
        this.topic2ChildTitle4Desc1Oval = topic2ChildTitle4Desc1Oval;
        this.topic2ChildTitle4Desc2 = topic2ChildTitle4Desc2;
        this.topic2ChildTitle4Desc2Oval = topic2ChildTitle4Desc2Oval;
        this.topic2ChildTitle4Desc3 = topic2ChildTitle4Desc3;
        this.topic2ChildTitle4Desc3Oval = topic2ChildTitle4Desc3Oval;
        this.topic2ChildTitle4Icon = topic2ChildTitle4Icon;
        this.topic2ChildTitle5 = topic2ChildTitle5;
        this.topic2ChildTitle5Content = topic2ChildTitle5Content;
        this.topic2ChildTitle5Desc1 = topic2ChildTitle5Desc1;
        this.topic2ChildTitle5Desc1Oval = topic2ChildTitle5Desc1Oval;
        this.topic2ChildTitle5Desc2 = topic2ChildTitle5Desc2;
        this.topic2ChildTitle5Desc2Oval = topic2ChildTitle5Desc2Oval;
        this.topic2ChildTitle5Desc3 = topic2ChildTitle5Desc3;
        this.topic2ChildTitle5Desc3Oval = topic2ChildTitle5Desc3Oval;
        this.topic2ChildTitle5Icon = topic2ChildTitle5Icon;
        this.topic2ChildTitle6 = topic2ChildTitle6;
        this.topic2ChildTitle6Content = topic2ChildTitle6Content;
        this.topic2ChildTitle6Desc1 = topic2ChildTitle6Desc1;
        this.topic2ChildTitle6Desc1Oval = topic2ChildTitle6Desc1Oval;
        this.topic2ChildTitle6Desc2 = topic2ChildTitle6Desc2;
        this.topic2ChildTitle6Desc2Oval = topic2ChildTitle6Desc2Oval;
        this.topic2ChildTitle6Desc3 = topic2ChildTitle6Desc3;
        this.topic2ChildTitle6Desc3Oval = topic2ChildTitle6Desc3Oval;
        this.topic2ChildTitle6Icon = topic2ChildTitle6Icon;
        this.topic2Content = topic2Content;
        this.topic2TitleIcon = topic2TitleIcon;
        this.topic3Content = topic3Content;
        this.topic3Desc1 = topic3Desc1;
        this.topic3Desc1Oval = topic3Desc1Oval;
        this.topic3TitleIcon = topic3TitleIcon;
        this.topic4Content = topic4Content;
        this.topic4Desc1 = topic4Desc1;
        this.topic4Desc1Oval = topic4Desc1Oval;
        this.topic4Desc2 = topic4Desc2;
        this.topic4Desc2Oval = topic4Desc2Oval;
        this.topic4Desc3 = topic4Desc3;
        this.topic4Desc3Oval = topic4Desc3Oval;
        this.topic4TitleIcon = topic4TitleIcon;
        this.topic5Content = topic5Content;
        this.topic5Desc1 = topic5Desc1;
        this.topic5Desc1Oval = topic5Desc1Oval;
        this.topic5Desc2 = topic5Desc2;
        this.topic5Desc2Oval = topic5Desc2Oval;
        this.topic5Desc3 = topic5Desc3;
        this.topic5Desc3Oval = topic5Desc3Oval;
        this.topic5TitleIcon = topic5TitleIcon;
        this.topic6BottomView = topic6BottomView;
        this.topic6Child1Content = topic6Child1Content;
        this.topic6Child2Content = topic6Child2Content;
        this.topic6ChildTitle1 = topic6ChildTitle1;
        this.topic6ChildTitle1Desc1 = topic6ChildTitle1Desc1;
        this.topic6ChildTitle1Desc1Oval = topic6ChildTitle1Desc1Oval;
        this.topic6ChildTitle1Icon = topic6ChildTitle1Icon;
        this.topic6ChildTitle2 = topic6ChildTitle2;
        this.topic6ChildTitle2Desc1 = topic6ChildTitle2Desc1;
        this.topic6ChildTitle2Desc1Oval = topic6ChildTitle2Desc1Oval;
        this.topic6ChildTitle2Icon = topic6ChildTitle2Icon;
        this.topic6Content = topic6Content;
        this.topic6TitleIcon = topic6TitleIcon;
        this.topic7Content = topic7Content;
        this.topic7Desc1 = topic7Desc1;
        this.topic7Desc1Oval = topic7Desc1Oval;
        this.topic7TitleIcon = topic7TitleIcon;
        this.topic8Content = topic8Content;
        this.topic8Desc1 = topic8Desc1;
        this.topic8Desc1Oval = topic8Desc1Oval;
        this.topic8TitleIcon = topic8TitleIcon;
        this.topicTitle1 = topicTitle1;
        this.topicTitle2 = topicTitle2;
        this.topicTitle3 = topicTitle3;
        this.topicTitle4 = topicTitle4;
        this.topicTitle5 = topicTitle5;
        this.topicTitle6 = topicTitle6;
        this.topicTitle7 = topicTitle7;
        this.topicTitle8 = topicTitle8;
        this.troubleshootFaq = troubleshootFaq;
        this.troubleshootTutorial = troubleshootTutorial;
        this.troubleshootTutorialBoost = troubleshootTutorialBoost;
        this.troubleshootTutorialHint = troubleshootTutorialHint;
        this.viewBelowTitleView = viewBelowTitleView;
        this.viewOfContentBg = viewOfContentBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     * The caller must add getRoot() to a window or view itself.
     */
    @NonNull
    public static ActivityTroubleshootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and passes parent only so the inflater can build
     * layout params for the root from it. Attaching is then done by hand with addView, so the root
     * handed to bind is the layout's root and not the parent, which inflate with attachToRoot true
     * would return. When attachToParent is true, parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static ActivityTroubleshootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_troubleshoot, parent, false);
        // Attaching happens before bind runs, so if bind then throws, the root stays added to
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, not parent, in both the attached and unattached cases.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated root. Inside the labeled block, each step stores
     * the id it is about to look up, looks it up through MirrorEventType.findChildViewById and
     * breaks out on null; the constructor call at the end is reached only when every lookup
     * returns a view. A break jumps past the block to the code that throws. Lookups run in
     * alphabetical order of id name, so when several ids are absent, the message names the first
     * in that order.
     */
    @NonNull
    public static ActivityTroubleshootBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is assigned before each call, so any break
        // leaves it at the id whose lookup returned null.
        int id;
        // Labels have their own namespace in Java, so this label and the String missingId declared
        // after the block do not clash. The block gives every failed lookup one shared error path
        // through a single break.
        missingId: {
            // A wrong view class at any id raises ClassCastException from the cast, not the
            // NullPointerException below; only an absent view reaches the error path.
            id = R.id.link_to_samsung_qa;
            TextView linkToSamsungQa = (TextView) MirrorEventType.findChildViewById(R.id.link_to_samsung_qa, rootView);
            if (linkToSamsungQa == null) {
                break missingId;
            }

            id = R.id.nested_content;
            ConstraintLayout nestedContent = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.nested_content, rootView);
            if (nestedContent == null) {
                break missingId;
            }

            // The root layout doubles as the setting content container.
            ConstraintLayout settingContent = (ConstraintLayout) rootView;

            // By this point the root has already been cast to ConstraintLayout for settingContent,
            // so a root of any other class has thrown ClassCastException before the title view is
            // looked up.
            id = R.id.title_view;
            TitleView titleView = (TitleView) MirrorEventType.findChildViewById(R.id.title_view, rootView);
            if (titleView == null) {
                break missingId;
            }

            // Views assigned to plain View need no cast, so they can fail only by being absent.
            id = R.id.title_view_bg;
            View titleViewBg = MirrorEventType.findChildViewById(R.id.title_view_bg, rootView);
            if (titleViewBg == null) {
                break missingId;
            }

            // Topic 1 lookups run in this order: bottom view, child container and child title,
            // then the container, five text and Oval pairs, and the icon.
            id = R.id.topic_1_bottom_view;
            View topic1BottomView = MirrorEventType.findChildViewById(R.id.topic_1_bottom_view, rootView);
            if (topic1BottomView == null) {
                break missingId;
            }

            id = R.id.topic_1_child_content;
            ConstraintLayout topic1ChildContent = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_1_child_content, rootView);
            if (topic1ChildContent == null) {
                break missingId;
            }

            id = R.id.topic_1_child_title;
            TextView topic1ChildTitle = (TextView) MirrorEventType.findChildViewById(R.id.topic_1_child_title, rootView);
            if (topic1ChildTitle == null) {
                break missingId;
            }

            id = R.id.topic_1_content;
            ConstraintLayout topic1Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_1_content, rootView);
            if (topic1Content == null) {
                break missingId;
            }

            // Each description text is checked before its Oval, for example topic_1_desc_1 and
            // then topic_1_desc_1_oval, so a row missing both reports the text id.
            id = R.id.topic_1_desc_1;
            TextView topic1Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_1_desc_1, rootView);
            if (topic1Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_1_desc_1_oval;
            View topic1Desc1Oval = MirrorEventType.findChildViewById(R.id.topic_1_desc_1_oval, rootView);
            if (topic1Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_1_desc_2;
            TextView topic1Desc2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_1_desc_2, rootView);
            if (topic1Desc2 == null) {
                break missingId;
            }

            id = R.id.topic_1_desc_2_oval;
            View topic1Desc2Oval = MirrorEventType.findChildViewById(R.id.topic_1_desc_2_oval, rootView);
            if (topic1Desc2Oval == null) {
                break missingId;
            }

            id = R.id.topic_1_desc_3;
            TextView topic1Desc3 = (TextView) MirrorEventType.findChildViewById(R.id.topic_1_desc_3, rootView);
            if (topic1Desc3 == null) {
                break missingId;
            }

            id = R.id.topic_1_desc_3_oval;
            View topic1Desc3Oval = MirrorEventType.findChildViewById(R.id.topic_1_desc_3_oval, rootView);
            if (topic1Desc3Oval == null) {
                break missingId;
            }

            id = R.id.topic_1_desc_4;
            TextView topic1Desc4 = (TextView) MirrorEventType.findChildViewById(R.id.topic_1_desc_4, rootView);
            if (topic1Desc4 == null) {
                break missingId;
            }

            id = R.id.topic_1_desc_4_oval;
            View topic1Desc4Oval = MirrorEventType.findChildViewById(R.id.topic_1_desc_4_oval, rootView);
            if (topic1Desc4Oval == null) {
                break missingId;
            }

            id = R.id.topic_1_desc_5;
            TextView topic1Desc5 = (TextView) MirrorEventType.findChildViewById(R.id.topic_1_desc_5, rootView);
            if (topic1Desc5 == null) {
                break missingId;
            }

            id = R.id.topic_1_desc_5_oval;
            View topic1Desc5Oval = MirrorEventType.findChildViewById(R.id.topic_1_desc_5_oval, rootView);
            if (topic1Desc5Oval == null) {
                break missingId;
            }

            id = R.id.topic_1_title_icon;
            ImageView topic1TitleIcon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_1_title_icon, rootView);
            if (topic1TitleIcon == null) {
                break missingId;
            }

            // Topic 2 starts here; its six child containers are checked before any child title.
            id = R.id.topic_2_bottom_view;
            View topic2BottomView = MirrorEventType.findChildViewById(R.id.topic_2_bottom_view, rootView);
            if (topic2BottomView == null) {
                break missingId;
            }

            id = R.id.topic_2_child_1_content;
            ConstraintLayout topic2Child1Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_1_content, rootView);
            if (topic2Child1Content == null) {
                break missingId;
            }

            id = R.id.topic_2_child_2_content;
            ConstraintLayout topic2Child2Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_2_content, rootView);
            if (topic2Child2Content == null) {
                break missingId;
            }

            id = R.id.topic_2_child_3_content;
            ConstraintLayout topic2Child3Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_3_content, rootView);
            if (topic2Child3Content == null) {
                break missingId;
            }

            id = R.id.topic_2_child_4_content;
            ConstraintLayout topic2Child4Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_4_content, rootView);
            if (topic2Child4Content == null) {
                break missingId;
            }

            id = R.id.topic_2_child_5_content;
            ConstraintLayout topic2Child5Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_5_content, rootView);
            if (topic2Child5Content == null) {
                break missingId;
            }

            id = R.id.topic_2_child_6_content;
            ConstraintLayout topic2Child6Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_6_content, rootView);
            if (topic2Child6Content == null) {
                break missingId;
            }

            // Child 1 of topic 2: title, its Content container, then descriptions. Its first
            // description also carries a Child text and a ChildIcon, both looked up between
            // topic_2_child_title_1_desc_1 and its oval, because desc_1_child sorts before
            // desc_1_oval.
            id = R.id.topic_2_child_title_1;
            TextView topic2ChildTitle1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_1, rootView);
            if (topic2ChildTitle1 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_1_content;
            ConstraintLayout topic2ChildTitle1Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_content, rootView);
            if (topic2ChildTitle1Content == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_1_desc_1;
            TextView topic2ChildTitle1Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_desc_1, rootView);
            if (topic2ChildTitle1Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_1_desc_1_child;
            TextView topic2ChildTitle1Desc1Child = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_desc_1_child, rootView);
            if (topic2ChildTitle1Desc1Child == null) {
                break missingId;
            }

            // Cast to TextView to match the field type, so the layout must not hold an ImageView
            // at this id.
            id = R.id.topic_2_child_title_1_desc_1_child_icon;
            TextView topic2ChildTitle1Desc1ChildIcon = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_desc_1_child_icon, rootView);
            if (topic2ChildTitle1Desc1ChildIcon == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_1_desc_1_oval;
            View topic2ChildTitle1Desc1Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_desc_1_oval, rootView);
            if (topic2ChildTitle1Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_1_desc_2;
            TextView topic2ChildTitle1Desc2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_desc_2, rootView);
            if (topic2ChildTitle1Desc2 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_1_desc_2_oval;
            View topic2ChildTitle1Desc2Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_desc_2_oval, rootView);
            if (topic2ChildTitle1Desc2Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_1_desc_3;
            TextView topic2ChildTitle1Desc3 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_desc_3, rootView);
            if (topic2ChildTitle1Desc3 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_1_desc_3_oval;
            View topic2ChildTitle1Desc3Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_desc_3_oval, rootView);
            if (topic2ChildTitle1Desc3Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_1_desc_4;
            TextView topic2ChildTitle1Desc4 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_desc_4, rootView);
            if (topic2ChildTitle1Desc4 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_1_desc_4_oval;
            View topic2ChildTitle1Desc4Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_desc_4_oval, rootView);
            if (topic2ChildTitle1Desc4Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_1_icon;
            ImageView topic2ChildTitle1Icon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_1_icon, rootView);
            if (topic2ChildTitle1Icon == null) {
                break missingId;
            }

            // Child 2 has three descriptions and the same shape as child 1, without the extra
            // Child views.
            id = R.id.topic_2_child_title_2;
            TextView topic2ChildTitle2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_2, rootView);
            if (topic2ChildTitle2 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_2_content;
            ConstraintLayout topic2ChildTitle2Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_title_2_content, rootView);
            if (topic2ChildTitle2Content == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_2_desc_1;
            TextView topic2ChildTitle2Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_2_desc_1, rootView);
            if (topic2ChildTitle2Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_2_desc_1_oval;
            View topic2ChildTitle2Desc1Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_2_desc_1_oval, rootView);
            if (topic2ChildTitle2Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_2_desc_2;
            TextView topic2ChildTitle2Desc2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_2_desc_2, rootView);
            if (topic2ChildTitle2Desc2 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_2_desc_2_oval;
            View topic2ChildTitle2Desc2Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_2_desc_2_oval, rootView);
            if (topic2ChildTitle2Desc2Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_2_desc_3;
            TextView topic2ChildTitle2Desc3 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_2_desc_3, rootView);
            if (topic2ChildTitle2Desc3 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_2_desc_3_oval;
            View topic2ChildTitle2Desc3Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_2_desc_3_oval, rootView);
            if (topic2ChildTitle2Desc3Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_2_icon;
            ImageView topic2ChildTitle2Icon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_2_icon, rootView);
            if (topic2ChildTitle2Icon == null) {
                break missingId;
            }

            // Child 3 has only two description rows, so its icon follows the second Oval.
            id = R.id.topic_2_child_title_3;
            TextView topic2ChildTitle3 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_3, rootView);
            if (topic2ChildTitle3 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_3_content;
            ConstraintLayout topic2ChildTitle3Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_title_3_content, rootView);
            if (topic2ChildTitle3Content == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_3_desc_1;
            TextView topic2ChildTitle3Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_3_desc_1, rootView);
            if (topic2ChildTitle3Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_3_desc_1_oval;
            View topic2ChildTitle3Desc1Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_3_desc_1_oval, rootView);
            if (topic2ChildTitle3Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_3_desc_2;
            TextView topic2ChildTitle3Desc2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_3_desc_2, rootView);
            if (topic2ChildTitle3Desc2 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_3_desc_2_oval;
            View topic2ChildTitle3Desc2Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_3_desc_2_oval, rootView);
            if (topic2ChildTitle3Desc2Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_3_icon;
            ImageView topic2ChildTitle3Icon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_3_icon, rootView);
            if (topic2ChildTitle3Icon == null) {
                break missingId;
            }

            // Children 4, 5 and 6 repeat child 2's shape: title, Content, three text and Oval
            // pairs, and an icon.
            id = R.id.topic_2_child_title_4;
            TextView topic2ChildTitle4 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_4, rootView);
            if (topic2ChildTitle4 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_4_content;
            ConstraintLayout topic2ChildTitle4Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_title_4_content, rootView);
            if (topic2ChildTitle4Content == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_4_desc_1;
            TextView topic2ChildTitle4Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_4_desc_1, rootView);
            if (topic2ChildTitle4Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_4_desc_1_oval;
            View topic2ChildTitle4Desc1Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_4_desc_1_oval, rootView);
            if (topic2ChildTitle4Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_4_desc_2;
            TextView topic2ChildTitle4Desc2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_4_desc_2, rootView);
            if (topic2ChildTitle4Desc2 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_4_desc_2_oval;
            View topic2ChildTitle4Desc2Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_4_desc_2_oval, rootView);
            if (topic2ChildTitle4Desc2Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_4_desc_3;
            TextView topic2ChildTitle4Desc3 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_4_desc_3, rootView);
            if (topic2ChildTitle4Desc3 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_4_desc_3_oval;
            View topic2ChildTitle4Desc3Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_4_desc_3_oval, rootView);
            if (topic2ChildTitle4Desc3Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_4_icon;
            ImageView topic2ChildTitle4Icon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_4_icon, rootView);
            if (topic2ChildTitle4Icon == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_5;
            TextView topic2ChildTitle5 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_5, rootView);
            if (topic2ChildTitle5 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_5_content;
            ConstraintLayout topic2ChildTitle5Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_title_5_content, rootView);
            if (topic2ChildTitle5Content == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_5_desc_1;
            TextView topic2ChildTitle5Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_5_desc_1, rootView);
            if (topic2ChildTitle5Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_5_desc_1_oval;
            View topic2ChildTitle5Desc1Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_5_desc_1_oval, rootView);
            if (topic2ChildTitle5Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_5_desc_2;
            TextView topic2ChildTitle5Desc2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_5_desc_2, rootView);
            if (topic2ChildTitle5Desc2 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_5_desc_2_oval;
            View topic2ChildTitle5Desc2Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_5_desc_2_oval, rootView);
            if (topic2ChildTitle5Desc2Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_5_desc_3;
            TextView topic2ChildTitle5Desc3 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_5_desc_3, rootView);
            if (topic2ChildTitle5Desc3 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_5_desc_3_oval;
            View topic2ChildTitle5Desc3Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_5_desc_3_oval, rootView);
            if (topic2ChildTitle5Desc3Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_5_icon;
            ImageView topic2ChildTitle5Icon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_5_icon, rootView);
            if (topic2ChildTitle5Icon == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_6;
            TextView topic2ChildTitle6 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_6, rootView);
            if (topic2ChildTitle6 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_6_content;
            ConstraintLayout topic2ChildTitle6Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_child_title_6_content, rootView);
            if (topic2ChildTitle6Content == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_6_desc_1;
            TextView topic2ChildTitle6Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_6_desc_1, rootView);
            if (topic2ChildTitle6Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_6_desc_1_oval;
            View topic2ChildTitle6Desc1Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_6_desc_1_oval, rootView);
            if (topic2ChildTitle6Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_6_desc_2;
            TextView topic2ChildTitle6Desc2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_6_desc_2, rootView);
            if (topic2ChildTitle6Desc2 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_6_desc_2_oval;
            View topic2ChildTitle6Desc2Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_6_desc_2_oval, rootView);
            if (topic2ChildTitle6Desc2Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_6_desc_3;
            TextView topic2ChildTitle6Desc3 = (TextView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_6_desc_3, rootView);
            if (topic2ChildTitle6Desc3 == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_6_desc_3_oval;
            View topic2ChildTitle6Desc3Oval = MirrorEventType.findChildViewById(R.id.topic_2_child_title_6_desc_3_oval, rootView);
            if (topic2ChildTitle6Desc3Oval == null) {
                break missingId;
            }

            id = R.id.topic_2_child_title_6_icon;
            ImageView topic2ChildTitle6Icon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_2_child_title_6_icon, rootView);
            if (topic2ChildTitle6Icon == null) {
                break missingId;
            }

            // Topic 2's own container and title icon come after all its children, because
            // topic_2_child sorts before topic_2_content and topic_2_title.
            id = R.id.topic_2_content;
            ConstraintLayout topic2Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_2_content, rootView);
            if (topic2Content == null) {
                break missingId;
            }

            id = R.id.topic_2_title_icon;
            ImageView topic2TitleIcon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_2_title_icon, rootView);
            if (topic2TitleIcon == null) {
                break missingId;
            }

            // Topics 3 to 5 differ from 1 and 2: their Oval views are cast to TextView, so the
            // layout must use a TextView or a subclass for each of them.
            id = R.id.topic_3_content;
            ConstraintLayout topic3Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_3_content, rootView);
            if (topic3Content == null) {
                break missingId;
            }

            id = R.id.topic_3_desc_1;
            TextView topic3Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_3_desc_1, rootView);
            if (topic3Desc1 == null) {
                break missingId;
            }

            // Cast to TextView, unlike the View Ovals of topics 1 and 2.
            id = R.id.topic_3_desc_1_oval;
            TextView topic3Desc1Oval = (TextView) MirrorEventType.findChildViewById(R.id.topic_3_desc_1_oval, rootView);
            if (topic3Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_3_title_icon;
            ImageView topic3TitleIcon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_3_title_icon, rootView);
            if (topic3TitleIcon == null) {
                break missingId;
            }

            // Topic 4 has three text and Oval pairs, all cast to TextView.
            id = R.id.topic_4_content;
            ConstraintLayout topic4Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_4_content, rootView);
            if (topic4Content == null) {
                break missingId;
            }

            id = R.id.topic_4_desc_1;
            TextView topic4Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_4_desc_1, rootView);
            if (topic4Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_4_desc_1_oval;
            TextView topic4Desc1Oval = (TextView) MirrorEventType.findChildViewById(R.id.topic_4_desc_1_oval, rootView);
            if (topic4Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_4_desc_2;
            TextView topic4Desc2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_4_desc_2, rootView);
            if (topic4Desc2 == null) {
                break missingId;
            }

            id = R.id.topic_4_desc_2_oval;
            TextView topic4Desc2Oval = (TextView) MirrorEventType.findChildViewById(R.id.topic_4_desc_2_oval, rootView);
            if (topic4Desc2Oval == null) {
                break missingId;
            }

            id = R.id.topic_4_desc_3;
            TextView topic4Desc3 = (TextView) MirrorEventType.findChildViewById(R.id.topic_4_desc_3, rootView);
            if (topic4Desc3 == null) {
                break missingId;
            }

            id = R.id.topic_4_desc_3_oval;
            TextView topic4Desc3Oval = (TextView) MirrorEventType.findChildViewById(R.id.topic_4_desc_3_oval, rootView);
            if (topic4Desc3Oval == null) {
                break missingId;
            }

            id = R.id.topic_4_title_icon;
            ImageView topic4TitleIcon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_4_title_icon, rootView);
            if (topic4TitleIcon == null) {
                break missingId;
            }

            // Topic 5 has the same three-pair shape as topic 4.
            id = R.id.topic_5_content;
            ConstraintLayout topic5Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_5_content, rootView);
            if (topic5Content == null) {
                break missingId;
            }

            id = R.id.topic_5_desc_1;
            TextView topic5Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_5_desc_1, rootView);
            if (topic5Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_5_desc_1_oval;
            TextView topic5Desc1Oval = (TextView) MirrorEventType.findChildViewById(R.id.topic_5_desc_1_oval, rootView);
            if (topic5Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_5_desc_2;
            TextView topic5Desc2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_5_desc_2, rootView);
            if (topic5Desc2 == null) {
                break missingId;
            }

            id = R.id.topic_5_desc_2_oval;
            TextView topic5Desc2Oval = (TextView) MirrorEventType.findChildViewById(R.id.topic_5_desc_2_oval, rootView);
            if (topic5Desc2Oval == null) {
                break missingId;
            }

            id = R.id.topic_5_desc_3;
            TextView topic5Desc3 = (TextView) MirrorEventType.findChildViewById(R.id.topic_5_desc_3, rootView);
            if (topic5Desc3 == null) {
                break missingId;
            }

            id = R.id.topic_5_desc_3_oval;
            TextView topic5Desc3Oval = (TextView) MirrorEventType.findChildViewById(R.id.topic_5_desc_3_oval, rootView);
            if (topic5Desc3Oval == null) {
                break missingId;
            }

            id = R.id.topic_5_title_icon;
            ImageView topic5TitleIcon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_5_title_icon, rootView);
            if (topic5TitleIcon == null) {
                break missingId;
            }

            // Topic 6 returns to View-typed Ovals and to topic 2's child layout, with two children
            // of one description each.
            id = R.id.topic_6_bottom_view;
            View topic6BottomView = MirrorEventType.findChildViewById(R.id.topic_6_bottom_view, rootView);
            if (topic6BottomView == null) {
                break missingId;
            }

            id = R.id.topic_6_child_1_content;
            ConstraintLayout topic6Child1Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_6_child_1_content, rootView);
            if (topic6Child1Content == null) {
                break missingId;
            }

            id = R.id.topic_6_child_2_content;
            ConstraintLayout topic6Child2Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_6_child_2_content, rootView);
            if (topic6Child2Content == null) {
                break missingId;
            }

            // Unlike topic 2, topic 6 children have no per-title Content container, so each child
            // title is followed directly by its description.
            id = R.id.topic_6_child_title_1;
            TextView topic6ChildTitle1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_6_child_title_1, rootView);
            if (topic6ChildTitle1 == null) {
                break missingId;
            }

            id = R.id.topic_6_child_title_1_desc_1;
            TextView topic6ChildTitle1Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_6_child_title_1_desc_1, rootView);
            if (topic6ChildTitle1Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_6_child_title_1_desc_1_oval;
            View topic6ChildTitle1Desc1Oval = MirrorEventType.findChildViewById(R.id.topic_6_child_title_1_desc_1_oval, rootView);
            if (topic6ChildTitle1Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_6_child_title_1_icon;
            ImageView topic6ChildTitle1Icon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_6_child_title_1_icon, rootView);
            if (topic6ChildTitle1Icon == null) {
                break missingId;
            }

            id = R.id.topic_6_child_title_2;
            TextView topic6ChildTitle2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_6_child_title_2, rootView);
            if (topic6ChildTitle2 == null) {
                break missingId;
            }

            id = R.id.topic_6_child_title_2_desc_1;
            TextView topic6ChildTitle2Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_6_child_title_2_desc_1, rootView);
            if (topic6ChildTitle2Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_6_child_title_2_desc_1_oval;
            View topic6ChildTitle2Desc1Oval = MirrorEventType.findChildViewById(R.id.topic_6_child_title_2_desc_1_oval, rootView);
            if (topic6ChildTitle2Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_6_child_title_2_icon;
            ImageView topic6ChildTitle2Icon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_6_child_title_2_icon, rootView);
            if (topic6ChildTitle2Icon == null) {
                break missingId;
            }

            id = R.id.topic_6_content;
            ConstraintLayout topic6Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_6_content, rootView);
            if (topic6Content == null) {
                break missingId;
            }

            id = R.id.topic_6_title_icon;
            ImageView topic6TitleIcon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_6_title_icon, rootView);
            if (topic6TitleIcon == null) {
                break missingId;
            }

            // Topics 7 and 8 have one description each, with TextView Ovals as in topics 3 to 5.
            id = R.id.topic_7_content;
            ConstraintLayout topic7Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_7_content, rootView);
            if (topic7Content == null) {
                break missingId;
            }

            id = R.id.topic_7_desc_1;
            TextView topic7Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_7_desc_1, rootView);
            if (topic7Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_7_desc_1_oval;
            TextView topic7Desc1Oval = (TextView) MirrorEventType.findChildViewById(R.id.topic_7_desc_1_oval, rootView);
            if (topic7Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_7_title_icon;
            ImageView topic7TitleIcon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_7_title_icon, rootView);
            if (topic7TitleIcon == null) {
                break missingId;
            }

            id = R.id.topic_8_content;
            ConstraintLayout topic8Content = (ConstraintLayout) MirrorEventType.findChildViewById(R.id.topic_8_content, rootView);
            if (topic8Content == null) {
                break missingId;
            }

            id = R.id.topic_8_desc_1;
            TextView topic8Desc1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_8_desc_1, rootView);
            if (topic8Desc1 == null) {
                break missingId;
            }

            id = R.id.topic_8_desc_1_oval;
            TextView topic8Desc1Oval = (TextView) MirrorEventType.findChildViewById(R.id.topic_8_desc_1_oval, rootView);
            if (topic8Desc1Oval == null) {
                break missingId;
            }

            id = R.id.topic_8_title_icon;
            ImageView topic8TitleIcon = (ImageView) MirrorEventType.findChildViewById(R.id.topic_8_title_icon, rootView);
            if (topic8TitleIcon == null) {
                break missingId;
            }

            // Titles for all eight topics are looked up together here, since topic_title sorts
            // after every topic_N id.
            id = R.id.topic_title_1;
            TextView topicTitle1 = (TextView) MirrorEventType.findChildViewById(R.id.topic_title_1, rootView);
            if (topicTitle1 == null) {
                break missingId;
            }

            id = R.id.topic_title_2;
            TextView topicTitle2 = (TextView) MirrorEventType.findChildViewById(R.id.topic_title_2, rootView);
            if (topicTitle2 == null) {
                break missingId;
            }

            id = R.id.topic_title_3;
            TextView topicTitle3 = (TextView) MirrorEventType.findChildViewById(R.id.topic_title_3, rootView);
            if (topicTitle3 == null) {
                break missingId;
            }

            id = R.id.topic_title_4;
            TextView topicTitle4 = (TextView) MirrorEventType.findChildViewById(R.id.topic_title_4, rootView);
            if (topicTitle4 == null) {
                break missingId;
            }

            id = R.id.topic_title_5;
            TextView topicTitle5 = (TextView) MirrorEventType.findChildViewById(R.id.topic_title_5, rootView);
            if (topicTitle5 == null) {
                break missingId;
            }

            id = R.id.topic_title_6;
            TextView topicTitle6 = (TextView) MirrorEventType.findChildViewById(R.id.topic_title_6, rootView);
            if (topicTitle6 == null) {
                break missingId;
            }

            id = R.id.topic_title_7;
            TextView topicTitle7 = (TextView) MirrorEventType.findChildViewById(R.id.topic_title_7, rootView);
            if (topicTitle7 == null) {
                break missingId;
            }

            id = R.id.topic_title_8;
            TextView topicTitle8 = (TextView) MirrorEventType.findChildViewById(R.id.topic_title_8, rootView);
            if (topicTitle8 == null) {
                break missingId;
            }

            // The remaining text views and background views come last in alphabetical order.
            id = R.id.troubleshoot_faq;
            TextView troubleshootFaq = (TextView) MirrorEventType.findChildViewById(R.id.troubleshoot_faq, rootView);
            if (troubleshootFaq == null) {
                break missingId;
            }

            id = R.id.troubleshoot_tutorial;
            TextView troubleshootTutorial = (TextView) MirrorEventType.findChildViewById(R.id.troubleshoot_tutorial, rootView);
            if (troubleshootTutorial == null) {
                break missingId;
            }

            id = R.id.troubleshoot_tutorial_boost;
            TextView troubleshootTutorialBoost = (TextView) MirrorEventType.findChildViewById(R.id.troubleshoot_tutorial_boost, rootView);
            if (troubleshootTutorialBoost == null) {
                break missingId;
            }

            id = R.id.troubleshoot_tutorial_hint;
            TextView troubleshootTutorialHint = (TextView) MirrorEventType.findChildViewById(R.id.troubleshoot_tutorial_hint, rootView);
            if (troubleshootTutorialHint == null) {
                break missingId;
            }

            id = R.id.view_below_title_view;
            View viewBelowTitleView = MirrorEventType.findChildViewById(R.id.view_below_title_view, rootView);
            if (viewBelowTitleView == null) {
                break missingId;
            }

            // Final lookup; getting past it means every required view was found.
            id = R.id.view_of_content_bg;
            ImageView viewOfContentBg = (ImageView) MirrorEventType.findChildViewById(R.id.view_of_content_bg, rootView);
            if (viewOfContentBg == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The root is cast a second time for
            // rootView, and this cast cannot fail because the settingContent cast on the same
            // object already succeeded. Arguments follow the constructor's parameters one for one.
            return new ActivityTroubleshootBinding((ConstraintLayout) rootView, linkToSamsungQa,
                    nestedContent, settingContent, titleView, titleViewBg, topic1BottomView,
                    topic1ChildContent, topic1ChildTitle, topic1Content, topic1Desc1,
                    topic1Desc1Oval, topic1Desc2, topic1Desc2Oval, topic1Desc3, topic1Desc3Oval,
                    topic1Desc4, topic1Desc4Oval, topic1Desc5, topic1Desc5Oval, topic1TitleIcon,
                    topic2BottomView, topic2Child1Content, topic2Child2Content, topic2Child3Content,
                    topic2Child4Content, topic2Child5Content, topic2Child6Content,
                    topic2ChildTitle1, topic2ChildTitle1Content, topic2ChildTitle1Desc1,
                    topic2ChildTitle1Desc1Child, topic2ChildTitle1Desc1ChildIcon,
                    topic2ChildTitle1Desc1Oval, topic2ChildTitle1Desc2, topic2ChildTitle1Desc2Oval,
                    topic2ChildTitle1Desc3, topic2ChildTitle1Desc3Oval, topic2ChildTitle1Desc4,
                    topic2ChildTitle1Desc4Oval, topic2ChildTitle1Icon, topic2ChildTitle2,
                    topic2ChildTitle2Content, topic2ChildTitle2Desc1, topic2ChildTitle2Desc1Oval,
                    topic2ChildTitle2Desc2, topic2ChildTitle2Desc2Oval, topic2ChildTitle2Desc3,
                    topic2ChildTitle2Desc3Oval, topic2ChildTitle2Icon, topic2ChildTitle3,
                    topic2ChildTitle3Content, topic2ChildTitle3Desc1, topic2ChildTitle3Desc1Oval,
                    topic2ChildTitle3Desc2, topic2ChildTitle3Desc2Oval, topic2ChildTitle3Icon,
                    topic2ChildTitle4, topic2ChildTitle4Content, topic2ChildTitle4Desc1,
                    topic2ChildTitle4Desc1Oval, topic2ChildTitle4Desc2, topic2ChildTitle4Desc2Oval,
                    topic2ChildTitle4Desc3, topic2ChildTitle4Desc3Oval, topic2ChildTitle4Icon,
                    topic2ChildTitle5, topic2ChildTitle5Content, topic2ChildTitle5Desc1,
                    topic2ChildTitle5Desc1Oval, topic2ChildTitle5Desc2, topic2ChildTitle5Desc2Oval,
                    topic2ChildTitle5Desc3, topic2ChildTitle5Desc3Oval, topic2ChildTitle5Icon,
                    topic2ChildTitle6, topic2ChildTitle6Content, topic2ChildTitle6Desc1,
                    topic2ChildTitle6Desc1Oval, topic2ChildTitle6Desc2, topic2ChildTitle6Desc2Oval,
                    topic2ChildTitle6Desc3, topic2ChildTitle6Desc3Oval, topic2ChildTitle6Icon,
                    topic2Content, topic2TitleIcon, topic3Content, topic3Desc1, topic3Desc1Oval,
                    topic3TitleIcon, topic4Content, topic4Desc1, topic4Desc1Oval, topic4Desc2,
                    topic4Desc2Oval, topic4Desc3, topic4Desc3Oval, topic4TitleIcon, topic5Content,
                    topic5Desc1, topic5Desc1Oval, topic5Desc2, topic5Desc2Oval, topic5Desc3,
                    topic5Desc3Oval, topic5TitleIcon, topic6BottomView, topic6Child1Content,
                    topic6Child2Content, topic6ChildTitle1, topic6ChildTitle1Desc1,
                    topic6ChildTitle1Desc1Oval, topic6ChildTitle1Icon, topic6ChildTitle2,
                    topic6ChildTitle2Desc1, topic6ChildTitle2Desc1Oval, topic6ChildTitle2Icon,
                    topic6Content, topic6TitleIcon, topic7Content, topic7Desc1, topic7Desc1Oval,
                    topic7TitleIcon, topic8Content, topic8Desc1, topic8Desc1Oval, topic8TitleIcon,
                    topicTitle1, topicTitle2, topicTitle3, topicTitle4, topicTitle5, topicTitle6,
                    topicTitle7, topicTitle8, troubleshootFaq, troubleshootTutorial,
                    troubleshootTutorialBoost, troubleshootTutorialHint, viewBelowTitleView,
                    viewOfContentBg);
        }
        // Reached only through a break, so id holds the id whose lookup returned null.
        // getResourceName turns it into the package:type/entry form, and would throw
        // Resources.NotFoundException for an unknown id, though every id here comes from R.id.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause,
        // and a partly wired binding is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
