/*
 * Runs startup initialization and then, after a fixed pause that keeps the launch screen showing,
 * brings in the main view. Control passes from execute to a delayed Runnable on a Handler, which
 * calls OpenActivityMain; that adds the main view to the shared container, fades across to it, and
 * wires the three main buttons to mediator notifications. When the outgoing fade ends, the
 * listener hides the loading view.
 */
package com.galtebex.audiomaster.puremvc.controller.business;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.galtebex.audiomaster.puremvc.core.AppFacade;
import com.galtebex.audiomaster.puremvc.model.UIProxy;
import com.galtebex.audiomaster.util.AMUtil;

import org.puremvc.java.interfaces.INotification;
import org.puremvc.java.patterns.command.SimpleCommand;

/**
 * 启动应用程序主界面
 */
public class AMOpenActivityMainCommand extends SimpleCommand {

	public static final String COMMAND = "AMOpenActivityMainCommand";

	@Override
	public void execute(INotification notification) {
		// 数据库、文件目录、系统参数初始化操作
		sendNotification(AMInitCommand.COMMAND);
		// 延时主要为启动页面显示
		Handler handler = new Handler();
		// The Handler is bound to the thread running execute, so OpenActivityMain runs there 1200
		// ms later, after the init notification has already been sent.
		handler.postDelayed(timeOutRunable, 1200);
	}

	private Runnable timeOutRunable = new Runnable() {
		// 延时超时，开始后续操作
		@Override
		public void run() {
			OpenActivityMain();
		}

	};

	/**
	 * 关闭启动页面LOGO，打开主框架
	 */
	private void OpenActivityMain() {
		// The main view is added before showNext is called so that the container has a next child
		// to switch to.
		UIProxy uiP = (UIProxy) facade.retrieveProxy("UIProxy");
		// 添加视图
		uiP.getConatiner().addView(uiP.getActivityMain());
		// 入场动画
		AlphaAnimation inAnimation = new AlphaAnimation(0, 1);
		inAnimation.setInterpolator(AnimationUtils.loadInterpolator(
				uiP.app(), android.R.anim.accelerate_interpolator));
		// Both fades last 300 ms with an accelerating interpolator: the incoming view goes from
		// alpha 0 to 1, the outgoing one from 1 to 0.
		inAnimation.setDuration(300);
		// 出场动画
		AlphaAnimation OutAnimation = new AlphaAnimation(1, 0);
		OutAnimation.setInterpolator(AnimationUtils.loadInterpolator(
				uiP.app(), android.R.anim.accelerate_interpolator));
		OutAnimation.setDuration(300);
		// Only the outgoing fade gets a listener, built with position 2, the value that
		// onAnimationEnd checks before hiding the loading view.
		OutAnimation.setAnimationListener(new DisplayNextView(2));
		// 动画效果
		uiP.getConatiner().setInAnimation(inAnimation);
		uiP.getConatiner().setOutAnimation(OutAnimation);
		// 逐个显示
		uiP.getConatiner().showNext();

		// Each button ignores taps that isFastDoubleClick flags and otherwise asks, through the
		// facade, for the matching mediator to show its screen.
		uiP.getRecord().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 防止快速点击
				if (!AMUtil.isFastDoubleClick()) {
					AppFacade.getInstance().sendNotification(
							"AMVoiceRecordMediatorShow");
				}
			}
		});
		uiP.getVoiceLibrary().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 防止快速点击
				if (!AMUtil.isFastDoubleClick()) {
					AppFacade.getInstance().sendNotification(
							"AMVoiceLibraryMediatorShow");
				}
			}
		});
		uiP.getAbout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 防止快速点击
				if (!AMUtil.isFastDoubleClick()) {
					AppFacade.getInstance().sendNotification(
							"AMMoreInfoMediatorShow");
				}
			}
		});
	}

	// 页面切换操作
	private final class DisplayNextView implements Animation.AnimationListener {
		/**
		 * Chooses whether the end callback acts; only 2 hides the loading view.
		 */
		private final int position;

		private DisplayNextView(int position) {
			this.position = position;
		}

		public void onAnimationStart(Animation animation) {
		}

		// 动画结束后隐藏启动页面
		public void onAnimationEnd(Animation animation) {
			if (position == 2) {
				UIProxy uiP = (UIProxy) AppFacade.getInstance().retrieveProxy(
						"UIProxy");
				// Hiding it only once the fade ends keeps the loading view visible while it fades
				// out.
				uiP.app().getActivityLoad()
						.setVisibility(View.GONE);
			}

		}

		public void onAnimationRepeat(Animation animation) {
		}
	}

}
