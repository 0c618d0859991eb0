// parse-server settings (read by backend/start). No mail server here: mails go to the server log.
module.exports = {
    appName: 'Shoppist',
    appId: 'shoppist',
    clientKey: 'shoppist-client-key',
    masterKey: 'shoppist-master-key',
    databaseURI: 'postgres://shoppist:shoppist@127.0.0.1:5432/shoppist',
    serverURL: 'http://127.0.0.1:1337/parse',
    publicServerURL: 'http://127.0.0.1:1337/parse',
    host: '127.0.0.1',
    port: 1337,
    mountPath: '/parse',
    allowClientClassCreation: true,
    emailAdapter: {
        sendMail: mail => console.log(`mail to ${mail.to}: ${mail.subject}\n${mail.text}`),
    },
};
