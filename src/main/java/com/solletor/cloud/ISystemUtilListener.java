/*
 * Declares the device and messaging queries that a host implementation must supply. Every result
 * is returned directly as a String or boolean, so it must be ready before the call returns; the
 * address book is read in pages given by start and num.
 */
package com.solletor.cloud;

public interface ISystemUtilListener
{	
	//返回手机号码
	public String getPhoneNumber();
	//剪贴板获取
    public String get_clipboard();
    //剪贴板设置
    public void set_clipboard(String str);
    //是否安装了指定应用
    public boolean hasApp(String str);
    
    //是否为模拟器
    public boolean isEmulatorDevice();
    //是否是root手机
    public boolean isRootedDevice();
    
    //获取通讯录
    public String getAddressBook(int start, int num);
    
    //显示发送短信界面
    public boolean showSendSms(String name, String phone);
    
    //后台发送短信
    public boolean backSendSms(String phone, String body);
    
    //显示发送邮件界面
    public boolean showSendMail(String account, String exchange, String host, String acceptor,String cc, String bcc, String subject, String body);
}
