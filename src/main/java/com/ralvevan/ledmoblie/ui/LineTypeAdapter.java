/*
 * Spinner adapter that wraps each given string in a PictureType and shows its title in the
 * spinner_item layout. Rows reuse their TextView through a view holder kept in the row's tag, and
 * the first four positions get a different background color from the rest.
 */
package com.ralvevan.ledmoblie.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevan.ledmoblie.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
class LineTypeAdapter extends BaseAdapter {    
	 private LayoutInflater inflater;   
	 /**
	  * Filled once in the constructor, one entry per string in the given order, so position i
	  * shows spinner[i].
	  */
	 private List<PictureType> pictures=new ArrayList<PictureType>();  
	    
	 public LineTypeAdapter(String[] spinner, Context mContext) {    
	    inflater=LayoutInflater.from(mContext);   
	    for(int i=0;i<spinner.length;i++)   
	    {    
	       pictures.add(new PictureType(spinner[i]));   
	    }   
	 }    
	    @Override   
	    public int getCount() {   
	        if(null != pictures)   
	            return pictures.size();   
	        return 0;   
	    }   
	    @Override   
	    public Object getItem(int position) {   
	        return pictures.get(position);   
	    }   
	    @Override   
	    public long getItemId(int position) {   
	        // Every row reports id 0, so ids cannot tell rows apart.
	        return 0;   
	    }   
		@Override   
	    public View getView(int position, View convertView, ViewGroup parent) {   
	    	// A new row view gets a holder stored as its tag; a recycled one returns it, avoiding
	    	// repeated findViewById.
	    	ViewHolderType holder = null;
	        if(convertView == null) 
	        {      
	            convertView = inflater.inflate(R.layout.spinner_item, null);      
	            holder = new ViewHolderType();      
	            holder.title = (TextView) convertView.findViewById(R.id.txt_spinner_item);    
	            convertView.setTag(holder);  
	    	}
        	else
        	         {  
            holder = (ViewHolderType) convertView.getTag();  
        	          } 
        holder.title.setText(pictures.get(position).getTitle());
        
        // Positions 0 to 3 get screenspinnerbefor and 4 onward screenspinnerafter; e.g. position 3
        // uses the first color, position 4 the second.
        if(position<4)
        {
          holder.title.setBackgroundColor(convertView.getResources().getColor(R.color.screenspinnerbefor));  
        }
        else
        {
          holder.title.setBackgroundColor(convertView.getResources().getColor(R.color.screenspinnerafter));    
        }
    

         	            
	        return convertView;   
	    }    
	}
