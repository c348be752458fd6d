package com.galtebex.audiomaster.puremvc.view.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galtebex.audiomaster.R;
import com.galtebex.audiomaster.iface.AMPullToRefreshCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Pull to refresh. The header (layout pull_to_refresh) sits above the list that the containing
 * layout adds as this view's child, hidden by a top margin of minus its height. Pulling down while
 * the list shows its first row moves the header in; letting go once it is fully in shows
 * "refreshing" and calls the callback's onRefresh on a new thread. finishRefreshing, from any
 * thread, hides the header again.
 */
public class AMPullToRefresh extends LinearLayout {

	private static final int STATUS_PULL_TO_REFRESH = 0;
	private static final int STATUS_RELEASE_TO_REFRESH = 1;
	private static final int STATUS_REFRESHING = 2;
	private static final int STATUS_REFRESH_FINISHED = 3;

	private View header;
	private ImageView arrow;
	private ProgressBar progressBar;
	private TextView description;
	private TextView updatedAt;
	private MarginLayoutParams headerLayoutParams;
	/**
	 * The header's top margin while it is hidden: minus its height.
	 */
	private int hideHeaderHeight;

	private AMPullToRefreshCallBack callBack;
	/**
	 * Preference key of the last update time, one per id given to setOnRefreshListener.
	 */
	private String updatedAtKey;
	private SharedPreferences preferences;

	private int currentStatus = STATUS_REFRESH_FINISHED;
	private float yDown;
	/**
	 * True from the move that starts a pull until the finger lifts.
	 */
	private boolean pulling;
	private int touchSlop;
	private Handler handler;

	public AMPullToRefresh(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public AMPullToRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AMPullToRefresh(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		// Inflated in the constructor, so the header comes before the child the containing layout
		// adds.
		LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, this, true);
		header = findViewById(R.id.pull_to_refresh_head);
		arrow = (ImageView) findViewById(R.id.pull_to_refresh_arrow);
		progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_progress_bar);
		description = (TextView) findViewById(R.id.pull_to_refresh_description);
		updatedAt = (TextView) findViewById(R.id.pull_to_refresh_updated_at);
		// The header layout has a fixed height, so it is known before the first layout pass.
		headerLayoutParams = (MarginLayoutParams) header.getLayoutParams();
		hideHeaderHeight = -headerLayoutParams.height;
		setHeaderTopMargin(hideHeaderHeight);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		preferences = context.getSharedPreferences("AMPullToRefresh", Context.MODE_PRIVATE);
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * @param callBack called on a new thread after a pull; it ends with finishRefreshing
	 * @param id tells this list's last update time apart from other lists'
	 */
	public void setOnRefreshListener(AMPullToRefreshCallBack callBack, int id) {
		this.callBack = callBack;
		this.updatedAtKey = "updated_at" + id;
		showUpdatedAt();
	}

	/**
	 * Shows the header as refreshing without calling the callback, while the caller loads the
	 * list itself; finishRefreshing ends it.
	 */
	public void loading() {
		currentStatus = STATUS_REFRESHING;
		setHeaderTopMargin(0);
		updateHeaderView();
	}

	/**
	 * Hides the header and keeps the update time. Off the UI thread the work is posted to it.
	 */
	public void finishRefreshing() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			hideHeader.run();
		} else {
			handler.post(hideHeader);
		}
	}

	private Runnable hideHeader = new Runnable() {
		public void run() {
			currentStatus = STATUS_REFRESH_FINISHED;
			if (updatedAtKey != null) {
				preferences.edit().putLong(updatedAtKey, System.currentTimeMillis()).apply();
				showUpdatedAt();
			}
			setHeaderTopMargin(hideHeaderHeight);
			updateHeaderView();
		}
	};

	private Runnable refresh = new Runnable() {
		public void run() {
			callBack.onRefresh();
		}
	};

	/**
	 * Takes the gesture from the list once it pulls down from the list's top; other gestures, and
	 * every gesture while refreshing, go to the list as usual.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (currentStatus == STATUS_REFRESHING) {
			return super.dispatchTouchEvent(event);
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			yDown = event.getRawY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (event.getRawY() - yDown);
			if (!pulling) {
				if (distance <= touchSlop || callBack == null || !listAtTop()) {
					break;
				}
				pulling = true;
				// The list has seen the press; cancel it there so the pull does not end as a tap.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			// The header follows the finger and is in fully once the pull passes its height.
			setHeaderTopMargin(Math.max(hideHeaderHeight, hideHeaderHeight + distance));
			currentStatus = headerLayoutParams.topMargin > 0 ? STATUS_RELEASE_TO_REFRESH : STATUS_PULL_TO_REFRESH;
			updateHeaderView();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				if (currentStatus == STATUS_RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
					currentStatus = STATUS_REFRESHING;
					setHeaderTopMargin(0);
					updateHeaderView();
					new Thread(refresh).start();
				} else {
					currentStatus = STATUS_REFRESH_FINISHED;
					setHeaderTopMargin(hideHeaderHeight);
					updateHeaderView();
				}
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * True when the list shows its first row from its top, or has no rows or no list.
	 */
	private boolean listAtTop() {
		ListView list = null;
		for (int i = 0; i < getChildCount() && list == null; i++) {
			if (getChildAt(i) != header) {
				list = findList(getChildAt(i));
			}
		}
		if (list == null || list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	/**
	 * The first ListView at or below view; the rows inside that list are not searched.
	 */
	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ListView list = findList(group.getChildAt(i));
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}

	private void setHeaderTopMargin(int topMargin) {
		headerLayoutParams.topMargin = topMargin;
		header.setLayoutParams(headerLayoutParams);
	}

	private void updateHeaderView() {
		if (currentStatus == STATUS_REFRESHING) {
			description.setText(R.string.refreshing);
			arrow.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			description.setText(currentStatus == STATUS_RELEASE_TO_REFRESH ? R.string.release_to_refresh : R.string.pull_to_refresh);
			// The arrow turns round once letting go would refresh.
			arrow.setRotation(currentStatus == STATUS_RELEASE_TO_REFRESH ? 180 : 0);
			arrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * The last update time of this list, read when the list is set and after each refresh.
	 */
	private void showUpdatedAt() {
		long time = preferences.getLong(updatedAtKey, -1);
		if (time == -1) {
			updatedAt.setText(R.string.not_updated_yet);
		} else {
			String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
			updatedAt.setText(getContext().getString(R.string.updated_at, date));
		}
	}
}
