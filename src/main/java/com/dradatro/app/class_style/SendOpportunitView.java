/*
 * Builds a form with a category spinner, title and content fields and a send button. Pressing send
 * takes the chosen category, shows a progress dialog and posts the entry through NetTool. The
 * result comes back on the main thread, where the dialog is closed and the server's message, or a
 * failure text, is shown. loadView must run before any click, because onClick reads the spinner
 * and fields it creates.
 */
package com.dradatro.app.class_style;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.dradatro.app.advancedA32986.bean.BaseEntity;
import com.dradatro.app.advancedA32986.bean.PclassBean;
import com.dradatro.app.advancedA32986.bean.ResultBean;
import com.dradatro.app.advancedA32986.net.NetTaskResultInterface;
import com.dradatro.app.advancedA32986.net.NetTool;
import com.dradatro.app.advancedA32986.parser.SendOpportunitParser;
import com.dradatro.app.advancedA32986.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布供求信息的表单：选分类，填标题和内容，发送到服务器
 */
public class SendOpportunitView extends BaseView implements
		View.OnClickListener, NetTaskResultInterface {

	private final Activity activity;
	private final String moduleId;
	private final List<PclassBean> classes;
	private MyProgressDialog myProgressDialog;
	private Spinner sp_class;
	private EditText et_title;
	private EditText et_content;

	public SendOpportunitView(Activity activity, String moduleId,
			List<PclassBean> plist) {
		this.activity = activity;
		this.moduleId = moduleId;
		// 去掉第一项“全部”和最后一项（本表单）
		classes = new ArrayList<PclassBean>(plist.subList(1, plist.size() - 1));
	}

	@Override
	public void loadView(Object data) {
		List<String> names = new ArrayList<String>();
		for (PclassBean bean : classes) {
			names.add(bean.getClassName());
		}
		sp_class = new Spinner(activity);
		sp_class.setAdapter(new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_dropdown_item, names));
		et_title = new EditText(activity);
		et_title.setHint("标题");
		et_content = new EditText(activity);
		et_content.setHint("内容");
		Button btn_send = new Button(activity);
		btn_send.setText("发布");
		btn_send.setOnClickListener(this);
		LinearLayout form = new LinearLayout(activity);
		form.setOrientation(LinearLayout.VERTICAL);
		form.addView(sp_class);
		form.addView(et_title);
		form.addView(et_content);
		form.addView(btn_send);
		mainView = form;
	}

	@Override
	public void onClick(View v) {
		// Spinner index i maps to classes index i, which is plist index i+1; with nothing selected
		// the position is -1 and get throws.
		PclassBean bean = classes.get(sp_class.getSelectedItemPosition());
		// Kept in the field so the callback closes the dialog of the latest press.
		myProgressDialog = new MyProgressDialog(activity, "正在发布...");
		NetTool.netWork(this, new SendOpportunitParser(moduleId,
				bean.getClassId(), et_title.getText().toString(), et_content
						.getText().toString()), myProgressDialog, activity);
	}

	@Override
	public void netTaskResultInterface(BaseEntity myBaseEntity) {
		myProgressDialog.closeProgressDialog();
		// A null result, or an entity that is not a ResultBean, shows 发布失败; otherwise the server's
		// own message is shown.
		String msg = myBaseEntity instanceof ResultBean ? ((ResultBean) myBaseEntity)
				.getMsg() : "发布失败";
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
