/*
 * Two static helpers: one calls a method, private ones included, on an object by reflection, and
 * one collects the camera sizes found in both of two lists.
 */
package com.calnoto.medialib.util;

import android.hardware.Camera;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Tools {
	//通用反射逻辑
	//methodName 调用方法名
	//paramNum   方法参数个数
	//params     参数列表
	public static Object genericInvokMethod(Object obj,String methodName,int paramNum,Object... params){
		Object invokRet = null;
		Object[] o = new Object[paramNum];
		Class[] cs = new Class[paramNum];
		for(int k = 0; k < paramNum; k ++){
			o[k] = params[k];
			// Parameter types come from each argument's runtime class, so a boxed Integer only
			// matches a method declared with Integer, and a null argument throws here, outside the
			// try.
			cs[k] = params[k].getClass();
		}
		try{
			Method method = obj.getClass().getDeclaredMethod(methodName, cs);
			method.setAccessible(true);
			invokRet = method.invoke(obj,params);
		}catch(NoSuchMethodException e){
			e.printStackTrace();
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}catch(IllegalAccessException e){
			e.printStackTrace();
		}catch(InvocationTargetException e){
			e.printStackTrace();
		}
		return invokRet;
	}
    /**
     * 求两个 Camera.Size 列表的交集
     */
    public static final List intersection(List first, List second) {
        List ret = new ArrayList();
        if (!(first == null || first.isEmpty()) && !(second == null || second.isEmpty())) {
            Iterator i = first.iterator();

            while(i.hasNext()) {
                Camera.Size obj = (Camera.Size)i.next();
                Iterator it = second.iterator();

                while(it.hasNext()) {
                    Camera.Size obj2 = (Camera.Size)it.next();

                    // Each match in second adds obj again, so a size repeated in second is
                    // repeated in the result; a null or empty list gives an empty result.
                    if (obj.equals(obj2)) {
                        ret.add(obj);
                    }
                }
            }
        }

        return ret;
    }
}
