/*
 * Shows the items of the project's current panel as rows and lets the user open, add, delete and
 * reorder them. The panel's itemList in the LedProject singleton is the only source of data: every
 * mode switch rebuilds a fresh list of Thing rows from it and hands that list to the one MyAdapter
 * set in the constructor. Edits change itemList in place and then rename the items 1..n so names
 * follow positions. Click handlers read the static listMode to decide what a tap means, and
 * MyAdapter.update reorders itemList while in move mode.
 */
package com.ralvevan.ledmoblie.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalraro.control.LedItem;
import com.dalraro.control.LedProject;
import com.ralvevan.ledmoblie.R;
import com.ralvevan.ledmoblie.shere.FontDownUrl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/**
 * Item list of the current panel with three modes kept in listMode: 0 normal (tap opens the
 * item), 1 delete (tap asks to remove), 2 move (drag to reorder). The list view must be a
 * DragListView, because every mode switch casts it.
 */
public class ItemEditeProgram extends LinearLayout {
	
	/**
	 * Rows on screen, rebuilt from the panel's itemList on each mode switch; changing this list
	 * alone does not change the panel.
	 */
	private List<Thing> lists;
	private Context mContext;
	private ListView listItem;
	private lvItemAdapter listItemAdapter;
	private ImageButton imbtnReturn;
	private Button addItem;
	private Button removeItem;
	private LinearLayout linerEdit;
	private LinearLayout linerMove;
	private List<Map<String, String>> data = new ArrayList<Map<String, String >>();
	/**
	 * Set in the constructor to the most recently built instance, so other classes can reach this
	 * view statically.
	 */
	public static ItemEditeProgram program = null;
	private Button moveOk;
	
	/**
	 * Index of the item opened from this view; -1 means none yet, so in normal mode getLists
	 * highlights no row until an item is tapped or added.
	 */
	private int currentItemIndex = -1;
	/**
	 * Static, so every instance and the tap, long-press and button handlers share one mode value.
	 */
	public static int listMode = 0;
	private int nowdeleteItemPosition = 0;//用于记录正在删除那个Item
	int position = 0;
	private MyAdapter myAdapter;
	
	String urlDownload = "http://www.ledvendor.example/WIFI_Config.xml";
	private List<FontDownUrl> fontUrlList;
	public ItemEditeProgram(Context context, AttributeSet attrs) {

		super(context, attrs);
		View view = LayoutInflater.from(context).inflate(R.layout.activity_item_edite_item, this,true);	
		program = this;
		mContext = view.getContext();
		//init widget
		removeItem = (Button)view.findViewById(R.id.btn_edit_delete_all_item);
		addItem =  (Button)view.findViewById(R.id.btn_edit_add_new_item);
		moveOk =  (Button) view.findViewById(R.id.btn_move_ok);
		listItem = (ListView)view.findViewById(R.id.item_list);
		linerMove = (LinearLayout) view.findViewById(R.id.liner_move);
		linerEdit = (LinearLayout) view.findViewById(R.id.liner_edit);
		// Tap handling depends on the mode; in move mode (2) a tap does nothing.
		listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				if(listMode == 1){//当前是删除模式
					nowdeleteItemPosition = arg2;//就将当前选中的列表项索引记录在nowdeleteItemPosition属性中
					//弹出提示框
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					// The row position indexes itemList directly, which holds because every row
					// list is built in itemList order.
					builder.setMessage(getResources().getString(R.string.are_you_sure_you_want_to_delte_item) + LedProject.getInstance().getPanel().itemList.get(arg2).getItemName())
					       .setCancelable(false)
					       //choise OK
					       .setPositiveButton(getResources().getString(R.string._yes), new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	   //判断是否已经只剩最后一个了
					        	   if(LedProject.getInstance().getPanel().itemList.size() < 2){
					        		   Toast.makeText(MainActivity.getInstance(), R.string.manter_programa, Toast.LENGTH_SHORT).show();
					        	   }else{

					        		   MainActivity.slideLayout.setmFirstLayout(false);
					        		   LedProject.getInstance().getPanel().itemList.remove(nowdeleteItemPosition);//要删除项的索引先由nowdeleteItemPosition记录
					        		   // After removal the last item becomes current; e.g.
					        		   // deleting index 1 of 4 items leaves 3, so currentItemIndex
					        		   // is 2 and itemList.get(2) is set on the panel.
					        		   currentItemIndex = LedProject.getInstance().getPanel().itemList.size()-1;
					        		   LedProject.getInstance().getPanel().setItem(LedProject.getInstance().getPanel().itemList.get(LedProject.getInstance().getPanel().itemList.size()-1));
					        		   // Renames items to their 1-based positions so names stay
					        		   // contiguous; names 1,3,4 after a removal become 1,2,3.
					        		   for(int i=0;i<LedProject.getInstance().getPanel().itemList.size();i++){
						        	       LedProject.getInstance().getPanel().itemList.get(i).setItemName(i+1); 
						        	   }
					        		   // Rebuilds the delete rows from the shortened list, staying
					        		   // in delete mode.
					        		   showDeleteItem();
					        	   }
	         
					           }
					       })
					       //choise cancel
					       .setNegativeButton(getResources().getString(R.string._no), new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					           }
					       });
					AlertDialog alert = builder.create();
				    alert.show();
					
							       					
				}else if(listMode == 0){//当前是普通模式
					// Normal mode: the tapped item becomes the panel's current item and is
					// remembered for highlighting, then the slide layout is moved with
					// snapToScreen.
					LedProject.getInstance().getPanel().setItem(LedProject.getInstance().getPanel().itemList.get(arg2));
					currentItemIndex = arg2;
					MainActivity.slideLayout.snapToScreen(0, 1);
				}	
			}		
		});
		
		// A long press enters move mode only from normal mode; returning false leaves the event
		// unconsumed.
		listItem.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				if(listMode == 0){
				   showMoveItem();
				}
				return false;
			}
			
		});
			
		// Toggles between normal and delete mode; in move mode neither branch runs, but
		// setmFirstLayout and drawDisplay still do.
		removeItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				MainActivity.slideLayout.setmFirstLayout(false);
				if(listMode == 1){
					showItem();
				}else if(listMode == 0){
					 showDeleteItem();
				}	
				MainActivity.getInstance().drawDisplay();
			}		
		});
		
		addItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {			
				LedItem led = new LedItem();
				// The name size+1 is then overwritten by the renaming loop, which makes every name
				// equal its position anyway.
				led.setItemName(LedProject.getInstance().getPanel().itemList.size() + 1);
				LedProject.getInstance().getPanel().AddItem(led);
				for(int i=0;i<LedProject.getInstance().getPanel().itemList.size();i++){
		        	  LedProject.getInstance().getPanel().itemList.get(i).setItemName(i+1);
		        }				
				// The new item is last in itemList, so it becomes both the highlighted index and
				// the panel's current item.
				currentItemIndex = LedProject.getInstance().getPanel().itemList.size()-1;
				LedProject.getInstance().getPanel().setItem(LedProject.getInstance().getPanel().itemList.get(currentItemIndex));
				MainActivity.slideLayout.snapToScreen(0, 1);	
			}
			
		});
		
		moveOk.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// After dragging, names are reassigned to follow the new order before returning to
				// normal mode.
				for(int i=0;i<LedProject.getInstance().getPanel().itemList.size();i++){
		        	  LedProject.getInstance().getPanel().itemList.get(i).setItemName(i+1);
		        }
				showItem();
				
			}			
		});
		
		linerMove.setVisibility(View.GONE);
		
		lists = getLists();
		
		// The adapter is created once; showItem, showDeleteItem and showMoveItem cast it back to
		// MyAdapter and only swap its list.
		listItem.setAdapter(new MyAdapter(mContext,lists));
		showItem();
	}
	/**
	 * Normal mode: edit bar shown, dragging off (move state 0), rows highlighted by
	 * currentItemIndex.
	 */
	public void showItem(){	
		listMode=0;
		linerMove.setVisibility(View.GONE);
		linerEdit.setVisibility(View.VISIBLE);
		((DragListView)listItem).setMoveState(0);
		lists = getLists();
		MyAdapter mAdapter = (MyAdapter) listItem.getAdapter();
		mAdapter.setList(lists);
		mAdapter.notifyDataSetChanged();
	}
	/**
	 * Delete mode keeps the edit bar but rows carry the delete icon and are highlighted by the
	 * current item's id.
	 */
	private void showDeleteItem(){		
		linerMove.setVisibility(View.GONE);
		linerEdit.setVisibility(View.VISIBLE);
		listMode = 1;
		((DragListView)listItem).setMoveState(0);
		lists = StartDeleteItem();
		MyAdapter mAdapter = (MyAdapter) listItem.getAdapter();
		mAdapter.setList(lists);
		mAdapter.notifyDataSetChanged();
	}
	/**
	 * Move mode swaps the edit bar for the move bar and sets move state 1 on the DragListView;
	 * focus is cleared and the X rotation reset to 0 before rows are redrawn.
	 */
	private void showMoveItem(){		
		linerMove.setVisibility(View.VISIBLE);
		linerEdit.setVisibility(View.GONE);
		((DragListView)listItem).setMoveState(1);
		listMode = 2;
		listItem.clearFocus();
		lists = StartMoveItem();
		MyAdapter mAdapter = (MyAdapter) listItem.getAdapter();
		mAdapter.setList(lists);
		mAdapter.notifyDataSetChanged();
		listItem.setRotationX(0);
	}
	
	/**
	 * One row per item with picture -1, which getView turns into a hidden icon; the subtitle is
	 * the first 6 characters of the item text, e.g. "Hello world" gives "Hello ".
	 */
	private List<Thing> getLists() {
		
		List<Thing> lists = new ArrayList<Thing>();
		
		for(int i = 0;i < LedProject.getInstance().getPanel().itemList.size();i ++){
			Thing thing = new Thing();		
			LedItem led = LedProject.getInstance().getPanel().itemList.get(i);
			thing.setPicture(-1);			
			thing.setTitle(getResources().getString(R.string.led_name_item) + String.valueOf(led.getItemName()));
			String strTemp = led.getText();
			if(strTemp.length() > 6)
				strTemp = strTemp.substring(0, 6);
			thing.setIntroduce(strTemp);
			if(currentItemIndex == i)
				thing.setIsCurrent(true);
			else
				thing.setIsCurrent(false);
			lists.add(thing);
		}
		
		return lists;
	}

	/**
	 * Same rows as getLists but with the delete icon, and the current row is found by comparing
	 * ids with the panel's current item instead of by index.
	 */
	private List<Thing> StartDeleteItem() {
		
		List<Thing> lists = new ArrayList<Thing>();
		
		for(int i = 0;i < LedProject.getInstance().getPanel().itemList.size();i ++){
			Thing thing = new Thing();		
			LedItem led = LedProject.getInstance().getPanel().itemList.get(i);
			thing.setPicture(R.drawable.pro_delete);
			thing.setTitle(getResources().getString(R.string.led_name_item) + String.valueOf(led.getItemName()));
			String strTemp = led.getText();
			if(strTemp.length() > 6)
				strTemp = strTemp.substring(0, 6);
			thing.setIntroduce(strTemp);
			
			if(led.getId() == LedProject.getInstance().getPanel().getItem().getId())
				thing.setIsCurrent(true);
			else
				thing.setIsCurrent(false);
			
			lists.add(thing);
		}
		return lists;
	}
	

	/**
	 * Same rows as StartDeleteItem but with the move icon.
	 */
	private List<Thing> StartMoveItem() {
		
          List<Thing> lists = new ArrayList<Thing>();
          
          for(int i = 0;i < LedProject.getInstance().getPanel().itemList.size();i ++){
		    Thing thing = new Thing();		
		    LedItem led = LedProject.getInstance().getPanel().itemList.get(i);
		    thing.setPicture(R.drawable.button_move);
		    thing.setTitle(getResources().getString(R.string.led_name_item) + String.valueOf(led.getItemName()));
		    String strTemp = led.getText();
		    if(strTemp.length() > 6)
				strTemp = strTemp.substring(0, 6);
		    thing.setIntroduce(strTemp);
		    if(led.getId() == LedProject.getInstance().getPanel().getItem().getId())
			    thing.setIsCurrent(true);
		    else
			    thing.setIsCurrent(false);
		    
		    lists.add(thing);
		  }
          return lists;
    }

	
	
	@SuppressWarnings("unused")
	public class Thing{
		private boolean isCurrent = false;
		private String title;
		private String Introduce;
		private int picture;
		
		
		public Thing(){}
		
		public Thing(String title, String introduce, int picture) {
			super();
			this.title = title;
			Introduce = introduce;
			this.picture = picture;
		}

		public boolean getIsCurrent(){
			return isCurrent;
		}
		
		public void setIsCurrent(boolean iscurrent){
			this.isCurrent = iscurrent;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getIntroduce() {
			return Introduce;
		}
		public void setIntroduce(String introduce) {
			Introduce = introduce;
		}
		public int getPicture() {
			return picture;
		}
		public void setPicture(int picture) {
			this.picture = picture;
		}
	}
	
	/**
	 * Binds Thing rows to the add_item layout; the list is swapped through setList rather than by
	 * creating a new adapter.
	 */
	public class MyAdapter extends BaseAdapter {
		
		 MyAdapter(Context context) {
			
			this.context=context;
			layoutInflater=LayoutInflater.from(this.context);
		}
		
		MyAdapter(Context context,List<Thing> list){
			this.context = context;
			this.lists = list;
			layoutInflater=LayoutInflater.from(this.context);
		}
		 
		/**
		 * Null only when built with the one-argument constructor and before setList; getView then
		 * returns null.
		 */
		private List<Thing> lists = null;
		private Context context=null;
		private LayoutInflater layoutInflater;
		/**
		 * Shared view fields reassigned for every row in getView; they hold no per-row state
		 * between calls.
		 */
		LinearLayout itemLineLayout;
		ImageView img;
		TextView itemNameView;
		TextView itemDescriptionView;   
		public void setList(List<Thing> list){
			this.lists = list;
		}
		@Override   
        public int getCount() {   
            return lists.size();   
        }   	
		@Override   
        public Object getItem(int position) {   
            return lists.get(position);   
        }   
        @Override   
        public long getItemId(int position) {   
            return position;   
        }   
    	@Override  
        public View getView(int position, View convertView, ViewGroup arg2) {     	        
    		if(null==lists)
    		{
    			return null;
    		}
    		
    		// Recycled row views are reused and only inflated when the list view has none to give.
    		if(convertView==null)
    		{
    			convertView = layoutInflater.inflate(R.layout.add_item, null);

    		}
    		
    		
    		itemLineLayout=(LinearLayout) convertView.findViewById(R.id.item_line_layout);
    		img=(ImageView) convertView.findViewById(R.id.img_drag_delete_icon);
    		itemNameView=(TextView) convertView.findViewById(R.id.txt_item_name);
    		itemDescriptionView=(TextView) convertView.findViewById(R.id.txt_item_description);
    		
    		// A picture of -1 hides the icon; any other value is decoded as a drawable resource.
    		if(lists.get(position).getPicture() == -1) {
    			img.setVisibility(View.GONE);
    		}else{
    			img.setVisibility(View.VISIBLE);
    			img.setImageBitmap(BitmapFactory.decodeResource(getResources(), lists.get(position).getPicture()));	
    		}	
    		
    		itemNameView.setText(lists.get(position).getTitle());
    		itemDescriptionView.setText(lists.get(position).getIntroduce());
    		// white2 marks the current item and white1 the others, as on the tabs.
    		itemLineLayout.setBackgroundColor(getResources().getColor(lists.get(position).getIsCurrent() ? R.color.white2 : R.color.white1));
    		
    	    this.notifyDataSetChanged();
    	    Log.e("length", LedProject.getInstance().getPanel().itemList.size()+"");
    		
		    return convertView;        
		    }	
    	
    	/**
    	 * Moves one item within itemList, e.g. from 0 to 2 on [A,B,C]: remove gives [B,C], add at
    	 * 2 gives [B,C,A]. Rows are rebuilt in move mode, while names are only renumbered when the
    	 * move OK button is pressed.
    	 */
    	public void update(int from,int to){
    		
    		LedItem led = LedProject.getInstance().getPanel().itemList.get(from);
    		LedProject.getInstance().getPanel().itemList.remove(from);
    		LedProject.getInstance().getPanel().itemList.add(to, led);
    		showMoveItem();
    		this.notifyDataSetChanged();
    	}
	}
	
}
