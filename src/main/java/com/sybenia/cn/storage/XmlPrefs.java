/*
 * Key-value store held in memory and saved to one file. Reads come from the values map under the
 * object's own lock and return the default when a key is absent. save() writes the whole map with
 * XmlWriter. Before writing, it moves the old file aside as a backup, so a failed write leaves the
 * previous contents on disk. A changed flag is kept through setChanged and isChanged, and edit()
 * creates a PrefsEditorImpl given this store.
 */
package com.sybenia.cn.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

final class XmlPrefs
               implements KeyValueStore {
    private static final Object LOCK = new Object();
    private final File file;
    private final File backupFile;
    private final int mode;
    /**
     * Replaced as a whole by setValues. The getters and getAll read it under the object's lock.
     */
    Map values;
    /**
     * Weak keys let a listener be collected once nothing else refers to it.
     */
    WeakHashMap<ChangeListener, Object> listeners;

    
    
    
    
    private boolean changed = false;
    
    
    /**
     * A null initial map becomes an empty HashMap, so the getters never meet a null map.
     */
    XmlPrefs(File file,int mode,Map initValues) {
        
        this.file = file;
        this.backupFile = FileUtils.backupOf(file);
        this.mode = mode;
        this.values = (initValues!=null) ? initValues : (new HashMap());
        
        this.listeners = new WeakHashMap<>();
        
    }
    
    
    
    
    /**
     * Opens the file for writing. On failure it makes only the immediate parent directory, with
     * mkdir rather than mkdirs, and tries once more. It returns null instead of throwing if either
     * step fails.
     */
    private FileOutputStream createOutputStream(File file) {
        FileOutputStream str = null;
        try {
            str = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            File parent = file.getParentFile();
            if (!parent.mkdir()) {
                return null;
            }
            try {
                str = new FileOutputStream(file);
            } catch (FileNotFoundException e2) {
                return null;
            }
        }
        return str;
    }
    
    final boolean save() {
        boolean success=false;
        // 如果源文件存在
        if (file.exists()) {
            // 如果备份文件不存在
            if (!backupFile.exists()) {
                // 将源文件重命名为备份文件
                if (!file.renameTo(backupFile)) {
                    // The rename failed, so no backup exists; the method stops before writing and
                    // leaves the old file as it is.
                    return false;
                }
            } else {
                // 删除源文件
                file.delete();
            }
        }
        
        try {
            FileOutputStream str = createOutputStream(file);
            if (str != null) {
        
        // 将数据写入源文件
                try {
        XmlWriter.write(values, str);
                } finally {
                    // The stream is closed even when writing throws, and that exception then
                    // reaches the catch below.
                    str.close();
                }
                
                // Writing was successful, delete the backup file if there is one.
                backupFile.delete();
                // Success is set only after both the write and the close have returned.
                success=true;
            }
        } catch (java.io.IOException e) {
            // Clean up an unsuccessfully written file
            if (file.exists()) {
                // A partial file is removed, and the backup is kept for the next attempt.
                file.delete();
            }
        }
           // The result is also false when the stream could not be opened, and the backup then
           // stays in place.
           return success;
    }
    @Override
    public long getLong(String key, long defValue) {
        synchronized (this) {
            // A value of another type stored under the key makes this cast throw instead of
            // returning the default.
            Long v = (Long)values.get(key);
            return v != null ? v : defValue;
        }
    }
    
    @Override
    public String getString(String key, String defValue) {
        synchronized (this) {
            String v = (String)values.get(key);
            return v != null ? v : defValue;
        }
    }
    
    /**
     * A null map is ignored. Otherwise the caller's map itself becomes the store, so the caller's
     * later changes to it show through.
     */
    public void setValues(Map _values) {
        if (_values != null) {
            synchronized (this) {
                this.values = _values;
            }
        }
    }
    
    /**
    * 用于判断内存中的对象属性是否发生过修改
    */
    public void setChanged(boolean _changed) {
        synchronized (this) {
            this.changed = _changed;
        }
    }
    
    /**
    * 返回该配置文件在手机中是否存在
    */
    @Override
    public boolean exists() {
        // Checks the disk at call time, and returns false when no file was given.
        return  (file != null && new File(file.getAbsolutePath()).exists());
        
    }
    
    @Override
    public Map<String, ?> getAll() {
        synchronized (this) {
            // Callers get a copy of the map, so changing it leaves the store untouched.
            return new HashMap<>(values);
        }
    }
    
    
    
    @Override
    public PrefsEditor edit() {
        return new PrefsEditorImpl(this);
    }
    
    public boolean isChanged() {
        synchronized (this) {
            return this.changed;
        }
    }
}
