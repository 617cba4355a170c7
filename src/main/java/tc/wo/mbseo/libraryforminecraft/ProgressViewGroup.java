/*
 * RelativeLayout that lays a centered spinner over its children. The spinner is created on the
 * first draw and resized and centered on every draw. showProgress and hideProgress flip a shared
 * flag, set the visibility of every child, then redraw. While the spinner is shown, the other
 * children are made invisible but keep their layout space.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * 프로그래스바가 그려질 레이아웃
 */
public class ProgressViewGroup extends RelativeLayout {

    /**
     * 프로그래스바 표시 여부
     */
    private boolean bShownProgress = false;

    /**
     * 프로그래스바 전역변수
     */
    private ProgressBar progressBar = null;

    /**
     * 프로그래스바 최대 크기
     */
    private int progressBarMaxSize = 150;

    public ProgressViewGroup(@NonNull Context context) {
        super(context);
    }

    public ProgressViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 뷰가 그려지는 곳
     * @param canvas 캔버스
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (progressBar == null) {
            progressBar = new ProgressBar(new ContextThemeWrapper(getContext(), R.style.AppTheme));
            // The flag starts false, so the spinner starts hidden unless showProgress ran before
            // the first draw.
            if (!bShownProgress)
                progressBar.setVisibility(GONE);

            addView(progressBar);
        }

        // Each side is capped at progressBarMaxSize and centered with margins: a 400x300 canvas
        // gives 150x150 with margins 125 and 75, while a 100x80 canvas gives 100x80 with zero
        // margins.
        int pw = Math.min(progressBarMaxSize, canvas.getWidth());
        int ph = Math.min(progressBarMaxSize, canvas.getHeight());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(pw, ph);
        lp.leftMargin = Math.max(0, (canvas.getWidth() - pw) / 2);
        lp.topMargin = Math.max(0, (canvas.getHeight() - ph) / 2);

        progressBar.setLayoutParams(lp);
    }

    /**
     * 프로그래스바 나타나는 함수
     */
    public void showProgress() {
        bShownProgress = true;
        setShownProgress(true);
        invalidate();
    }

    /**
     * 프로그래스바 숨기는 함수
     */
    public void hideProgress() {
        bShownProgress = false;
        setShownProgress(false);
        invalidate();
    }

    /**
     * sub view에 제어명령
     * @param shownProgress 프로그래스바 나타날 것인지 여부
     */
    public void setShownProgress(boolean shownProgress) {
        bShownProgress = shownProgress;
        // The loop also covers the spinner once it has been added; the step below then overrides
        // that, so it must stay after the loop.
        int i = getChildCount();
        while (--i > -1) {
            final View view = getChildAt(i);
            view.setVisibility(!bShownProgress ? VISIBLE : INVISIBLE);
        }

        if(progressBar != null) {
            progressBar.setVisibility(!bShownProgress ? INVISIBLE : VISIBLE);
        }
    }
}
