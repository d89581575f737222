/*
 * Builds the chat face input panel and keeps one lazily created shared instance. createView
 * inflates the layout and wires a three-page ViewPager of face grids with radio indicators, a
 * face/keyboard toggle and a send button. It also publishes the input field and the target
 * TextView through MainApplication fields that the grid listeners use. On send, toFaceSpans turns
 * tags into image spans for the target view and the popup is dismissed. toFaceSpans uses the
 * context stored by createView, so it must run after it.
 */
package com.sylezo.ljyh.setting.facesetting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sylezo.ljyh.MainApplication;
import com.sylezo.ljyh.R;
import com.sylezo.ljyh.setting.PopupManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情输入面板
 */
public class FacePicker {
	private View panelView;
	private ViewPager pager;
	private ViewPagerAdapter pagerAdapter;
	RadioButton firstRadio;
	RadioButton secondRadio;
	RadioButton thirdRadio;
	EditText inputField;
	Button toggleButton;
	LinearLayout facePanel;
	boolean panelVisible;
	InputMethodManager inputManager;
	private Context context;

	// 单例模式
	private static FacePicker instance;// 该变量在内存中只创建一次.

	private FacePicker() {
	}

	public static FacePicker getInstance() {
		if (instance == null) {
			instance = new FacePicker();
		}
		return instance;
	}

	/** 
	 * 把特殊字符 转换成表情 
	 */
	final CharSequence toFaceSpans(CharSequence text) {
		// Any exception, such as a null context or a pattern that fails to compile, falls back to
		// returning the input without spans.
		try {
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			// The pattern is rebuilt from MainApplication.emojiList on every call.
			Pattern facePattern = buildFacePattern();
			Matcher matcher = facePattern.matcher(text);
			while (matcher.find()) {
				// Only matches with an entry in emojiIdMap get a span; a resource that decodes to
				// null stays plain text.
				if (MainApplication.emojiIdMap.containsKey(matcher
						.group())) {
					int resId = MainApplication.emojiIdMap.get(matcher.group());
					Bitmap bitmap = BitmapFactory.decodeResource(
							context.getResources(), resId);
					if (bitmap != null) {
						bitmap = Bitmap.createScaledBitmap(bitmap,
								dipToPx(context, 18.0F),
								dipToPx(context, 18.0F), true);
						ImageSpan span = new ImageSpan(context,
								bitmap);
						ssb.setSpan(span, matcher.start(),
								matcher.end(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			return ssb;
		} catch (Exception localException) {
		}
		return text;
	}

	/** 
	 * 匹配表情正则 
	 */
	private Pattern buildFacePattern() {
		List<FaceItem> emotions = MainApplication.emojiList;
		int j = emotions.size();
		StringBuilder patternString = new StringBuilder(j * 3);
		patternString.append('(');
		for (int i = 0; i < j; ++i) {
			// Pattern.quote escapes regex characters in each tag: tags "[a]" and "[b]" give
			// "(\Q[a]\E|\Q[b]\E)". At a given start position, the earlier alternative wins.
			patternString.append(Pattern.quote(emotions.get(i).getText()));
			patternString.append('|');
		}
		// The trailing "|" is replaced with ")". With an empty list, the lone "(" becomes ")",
		// which fails to compile, so toFaceSpans returns its input unchanged.
		patternString.replace(patternString.length() - 1,
				patternString.length(), ")");
		return Pattern.compile(patternString.toString());
	}

	/**
	 * 像素单位转换
	 * 
	 * @param context
	 * @param dipValue
	 * @return int
	 */
	public int dipToPx(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (dipValue * scale + 0.5F);
	}

	public View createView(Context cx, TextView chatInput) {
		context = cx;
		inputManager = (InputMethodManager) cx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		panelView = View.inflate(cx, R.layout.chat_face_b,
				null);
		
		firstRadio = (RadioButton) panelView.findViewById(R.id.first_radio);
		secondRadio = (RadioButton) panelView.findViewById(R.id.second_radio);
		thirdRadio = (RadioButton) panelView.findViewById(R.id.third_radio);
		// The pager opens on page 0, so only the first radio starts checked.
		firstRadio.setChecked(true);
		secondRadio.setChecked(false);
		thirdRadio.setChecked(false);

		pager = (ViewPager) panelView.findViewById(R.id.view_pager);
		pagerAdapter = new ViewPagerAdapter(cx);
		pager.setAdapter(pagerAdapter);
		// RadioSyncListener reads the three radio fields, so they are assigned before it is
		// attached.
		pager.setOnPageChangeListener(new RadioSyncListener(this));

		facePanel = (LinearLayout) panelView.findViewById(R.id.addFacePanel);
		toggleButton = (Button) panelView.findViewById(R.id.toggle);
		panelVisible = false;
		// 按钮的点击事件
		toggleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// panelVisible records whether the face panel or the keyboard is showing. Showing
				// the panel hides the keyboard; hiding the panel toggles the keyboard back.
				panelVisible = !panelVisible;
				if (panelVisible) {
					toggleButton
							.setBackgroundResource(R.drawable.addface_keyboard_bg);
					facePanel.setVisibility(View.VISIBLE);
					inputManager.hideSoftInputFromWindow(
							inputField.getWindowToken(), 0);
				} else {
					toggleButton
							.setBackgroundResource(R.drawable.addface_cheek_bg);
					facePanel.setVisibility(View.GONE);
					inputManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});

		// 输入框
		inputField = (EditText) panelView.findViewById(R.id.inputField);
		/**
		 * 输入框获得焦点，弹出输入键盘
		 */
		inputField.setFocusable(true);
		inputField.setFocusableInTouchMode(true);
		inputField.requestFocus();
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		/**
		 * 编辑  已存在消息 时
		 */
		if(!TextUtils.isEmpty(chatInput.getText().toString())){
			// Existing text is copied and the cursor is moved to its end, so new input continues
			// after it.
			inputField.setText(chatInput.getText());
			Editable editable = inputField.getText();
			Selection.setSelection(editable, editable.length());
		}

		inputField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the field always returns to keyboard mode.
				panelVisible = false;
				toggleButton.setBackgroundResource(R.drawable.addface_cheek_bg);
				facePanel.setVisibility(View.GONE);
				// 键盘未弹出时弹出键盘
				if (!inputManager.isActive()) {
					inputManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});

		// 发送按钮的监听
		Button sendButton = (Button) panelView.findViewById(R.id.sendBtn);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String inputCon = inputField.getText().toString();
				CharSequence model = toFaceSpans(inputCon);

				MainApplication.chatTitleView.setText(model);
				PopupManager.getInstance().dismissPopup(MainApplication.popupWindow);
			}
		});

		// FaceClickListener and the grid delete key write to chatInputEdit; the send button writes
		// to chatTitleView.
		MainApplication.chatInputEdit = inputField;
		MainApplication.chatTitleView = chatInput;

		return panelView;
	}
}
